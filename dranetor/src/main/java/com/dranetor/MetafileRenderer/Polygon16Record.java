/*
 * Reads each polygon of an EMR_POLY_POLY_LINE16 record with 16-bit coordinates.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class Polygon16Record extends PolyPolygonRecord2
{

    protected Polygon readPolygon(int i)
        throws IOException
    {
        return readPolygonShort(i, false);
    }
}

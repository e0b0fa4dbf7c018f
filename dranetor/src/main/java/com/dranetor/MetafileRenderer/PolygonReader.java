/*
 * Reads each polygon of n points by calling the two-argument readPolygon with true.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonReader extends PolygonArrayRecord
{
    @Override
    protected Polygon readPolygon(final int n) throws IOException {
        return this.readPolygon(n, true);
    }
}

/*
 * Reads each polygon by delegating to the two-argument readPolygon with false.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonListRecord2 extends PolyPolygonRecord2
{
  protected Polygon readPolygon(int pointCount) throws IOException
  {
    return readPolygon(pointCount, false);
  }
}

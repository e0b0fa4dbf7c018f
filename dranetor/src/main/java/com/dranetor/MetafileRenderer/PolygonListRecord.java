/*
 * Each polygon's points are read by readPolygon with false as the second argument.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonListRecord extends PolygonBaseRecord
{
  protected Polygon readPoints(int pointCount) throws IOException
  {
    return readPolygon(pointCount, false);
  }
}

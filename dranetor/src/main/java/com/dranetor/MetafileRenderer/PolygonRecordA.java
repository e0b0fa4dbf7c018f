/*
 * Gives PolygonRecord vertices read by readPolygonShort with its flag set to true.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonRecordA extends PolygonRecord
{
  protected Polygon readPolygon(int nVertices) throws IOException {
    return readPolygonShort(nVertices, true);
  }
}

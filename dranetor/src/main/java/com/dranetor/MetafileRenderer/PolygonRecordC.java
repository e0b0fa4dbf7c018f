/*
 * Gives PolygonRecord vertices from the two-argument readPolygon reader, with its flag set to
 * true.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonRecordC extends PolygonRecord
{
  protected Polygon readPolygon(int nVertices) throws IOException {
    return readPolygon(nVertices, true);
  }
}

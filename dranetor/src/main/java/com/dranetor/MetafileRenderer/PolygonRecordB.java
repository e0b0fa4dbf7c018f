package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonRecordB extends PolygonArrayRecord
{
  /**
   * Same short-coordinate read as PolygonRecordA, but supplies the result to PolygonArrayRecord instead
   * of PolygonRecord.
   */
  protected Polygon readPolygon(int nVertices) throws IOException {
    return readPolygonShort(nVertices, true);
  }
}

package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonRecordB extends ShapeRecord
{
  /**
   * Same short-coordinate read as PolygonRecordA, but supplies the result to ShapeRecord instead
   * of PolygonRecord.
   */
  protected Polygon readShape(int nVertices) throws IOException {
    return readShortPolygon(nVertices, true);
  }
}

/*
 * Reads one point during readRecord and hands it to the render context as the brush origin;
 * describe prints that same point.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class PointRecord2 extends EmfRecord {
  protected Point point;

  protected boolean readRecord(Metafile mf) {
    try {
      // Reads an int point; render returns whatever setBrushOrigin reports.
      point = readPoint();
    }
    catch (IOException e) {
      // A failed read returns false and leaves point unset.
      return false;
    }
    return true;
  }

  public boolean render(RenderContext rc) {
    return rc.setBrushOrigin(point);
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();

    sb.append(point);

    return sb.toString();
  }
}

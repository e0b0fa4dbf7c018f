package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class PointRecord2 extends EmfRecord {
  protected Point point;

  protected boolean read(Metafile mf) {
    try {
      // Reads an int point; draw returns whatever applyPoint reports.
      point = readIntPoint();
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean draw(RenderContext rc) {
    return rc.applyPoint(point);
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();

    sb.append(point);

    return sb.toString();
  }
}

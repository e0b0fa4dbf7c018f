/*
 * Reads two 32-bit integers as x and y. When rendered, it shifts the clip region by them as
 * floats. describe prints them as "x, y".
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class PointFRecord extends EmfRecord {
  protected int xCoord;
  protected int yCoord;
  
  protected boolean readRecord(Metafile mf) {
    try {
      xCoord = readInt();
      yCoord = readInt();
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean render(RenderContext rc) {
    rc.offsetClipRegion((float) xCoord, (float) yCoord);
    // Returns true whatever offsetClipRegion does.
    return true;
  }
  
  public String describe() {
    StringBuffer sb = new StringBuffer();
    
    sb.append(xCoord).append(", ").append(yCoord);
    return sb.toString();
  }
}

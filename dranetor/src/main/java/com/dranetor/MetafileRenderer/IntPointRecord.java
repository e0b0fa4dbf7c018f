package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntPointRecord extends WmfRecord
{
  protected int xCoord;
  protected int yCoord;

  protected boolean readRecord(Metafile mf) {
    try {
      // The stream holds y before x; swapping these reads would transpose the position.
      yCoord = readShort();
      xCoord = readShort();
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean render(RenderContext rc) {
    return rc.setTextJustification(xCoord, yCoord);
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();

    sb.append(xCoord).append(", ").append(yCoord);

    return sb.toString();
  }
}

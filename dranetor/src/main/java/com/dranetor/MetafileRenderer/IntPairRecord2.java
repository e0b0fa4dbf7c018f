package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntPairRecord2 extends WmfRecord
{
  protected int yOffset;
  protected int xOffset;

  protected boolean readRecord(Metafile mf) {
    try {
      // y is read before x here, but describe prints x first.
      yOffset = readShort();
      xOffset = readShort();
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();

    sb.append(xOffset).append(", ").append(yOffset);

    return sb.toString();
  }
}

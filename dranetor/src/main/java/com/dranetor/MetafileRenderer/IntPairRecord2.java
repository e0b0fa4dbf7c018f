package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntPairRecord2 extends WmfRecord
{
  protected int xCoord;
  protected int yCoord;

  protected boolean readRecord(Metafile mf) {
    try {
      // x is read before y here, but describe prints y first.
      xCoord = readShort();
      yCoord = readShort();
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();

    sb.append(yCoord).append(", ").append(xCoord);

    return sb.toString();
  }
}

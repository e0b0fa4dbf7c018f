package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntPointRecord extends WmfRecord
{
  protected int breakExtra;
  protected int breakCount;

  protected boolean readRecord(Metafile mf) {
    try {
      // The stream holds the break count before the break extra; swapping these reads would swap them.
      breakCount = readShort();
      breakExtra = readShort();
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean render(RenderContext rc) {
    return rc.setTextJustification(breakExtra, breakCount);
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();

    sb.append(breakExtra).append(", ").append(breakCount);

    return sb.toString();
  }
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** EMF ScaleViewportExtEx and ScaleWindowExtEx: xNum, xDenom, yNum and yDenom, each an int32. */
abstract class ScaleRecord extends EmfRecord
{
  protected int xNum;
  protected int xDenom;
  protected int yNum;
  protected int yDenom;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      xNum = readInt32();
      xDenom = readInt32();
      yNum = readInt32();
      yDenom = readInt32();
    }
    catch (IOException ioe)
    {
      return false;
    }
    return true;
  }
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Holds the saved state to go back to (negative: relative) and passes it to restoreDC.
 */
class MapModeRecord extends WmfRecord
{
  protected int savedDc;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      savedDc = readInt16();
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    canvas.restoreDC(savedDc);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(savedDc);

    return sb.toString();
  }
}

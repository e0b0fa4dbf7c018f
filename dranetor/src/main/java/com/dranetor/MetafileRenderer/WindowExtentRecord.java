package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

class WindowExtentRecord extends WmfRecord
{
  protected Rectangle viewportOrigin;
  protected Dimension extent;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      // Size precedes the rectangle in the record; swapping these reads misplaces both.
      extent = readDimensionYX();
      viewportOrigin = readRectangleReversed();
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    // The rounded rectangle is filled, then outlined.
    canvas.fillRoundRect(viewportOrigin, extent);
    canvas.drawRoundRect(viewportOrigin, extent);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(viewportOrigin).append(", ");
    sb.append(extent);

    return sb.toString();
  }
}

package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

class WindowExtentRecord extends WmfRecord
{
  protected Rectangle viewportOrigin;
  protected Dimension extent;

  protected boolean parse(Metafile mf)
  {
    try
    {
      // Size precedes the rectangle in the record; swapping these reads misplaces both.
      extent = readSize();
      viewportOrigin = readRectangle();
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    // The viewport and the window extent get the same origin and extent.
    canvas.setViewport(viewportOrigin, extent);
    canvas.setWindowExtent(viewportOrigin, extent);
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

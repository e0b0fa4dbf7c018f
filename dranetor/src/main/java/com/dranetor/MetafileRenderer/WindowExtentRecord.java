/*
 * Reads a corner size, stored y before x, and a rectangle read by readRectangleReversed, then
 * draws a rounded rectangle, filled first and then outlined.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

class WindowExtentRecord extends WmfRecord
{
  protected Rectangle bounds;
  protected Dimension cornerSize;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      // The corner size comes before the rectangle in the record, so these two reads must stay in
      // this order.
      cornerSize = readDimensionYX();
      bounds = readRectangleReversed();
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
    canvas.fillRoundRect(bounds, cornerSize);
    canvas.drawRoundRect(bounds, cornerSize);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(bounds).append(", ");
    sb.append(cornerSize);

    return sb.toString();
  }
}

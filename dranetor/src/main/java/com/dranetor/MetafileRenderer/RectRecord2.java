/*
 * Reads one rectangle with readRectangleReversed while parsing and later paints it on the canvas
 * as a box. describe prints that rectangle.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class RectRecord2 extends WmfRecord
{
  protected Rectangle rect;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      rect = readRectangleReversed();
    }
    catch (IOException ioe)
    {
      // A failed read is reported as false, so the exception never leaves readRecord.
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    // The rectangle is filled, then outlined.
    canvas.fillRectangle(rect);
    canvas.drawRectangle(rect);
    // Render reports success whatever the two canvas calls do.
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(rect);

    return sb.toString();
  }
}

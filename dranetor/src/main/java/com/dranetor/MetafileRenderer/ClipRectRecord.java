/*
 * Reads one rectangle with readRectangleReversed while parsing and later paints an ellipse bounded
 * by it on the canvas. describe prints that same rectangle.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class ClipRectRecord extends WmfRecord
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
    // The ellipse is filled, then outlined.
    canvas.fillEllipse(rect);
    canvas.drawEllipse(rect);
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

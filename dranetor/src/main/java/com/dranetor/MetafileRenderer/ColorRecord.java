/*
 * A record holding one colour, read by readColor; rendering makes it the canvas's text colour.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

/**
 * Holds one color; render returns the canvas's setTextColor result.
 */
class ColorRecord extends EmfRecord
{
  protected Color color;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      color = readColor();
    }
    catch (IOException ioe)
    {
      // A short or failing read makes the whole record unreadable.
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    // setTextColor answers false for a null colour.
    return canvas.setTextColor(color);
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(color);

    return sb.toString();
  }
}

/*
 * Parses a single 16-bit word into value and, on render, passes it straight to the canvas
 * fill-mode setter. describe prints the stored number.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Holds one word-sized value; render returns the canvas's setPolyFillMode result.
 */
class ValueRecord2 extends WmfRecord
{
  protected int value;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      value = readUInt16();
    }
    catch (IOException ioe)
    {
      // A failed read returns false rather than propagating the exception.
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    return canvas.setPolyFillMode(value);
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(value);

    return sb.toString();
  }
}

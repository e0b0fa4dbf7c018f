/*
 * Reads one 32-bit value and passes it unchanged to the canvas's setPolyFillMode when rendered.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntValueRecord3 extends EmfRecord
{
  protected int value;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      value = readInt();
    }
    catch (IOException ioe)
    {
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

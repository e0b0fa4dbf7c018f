/*
 * Reads one unsigned 16-bit value and, when rendered, passes it to the canvas's selectObject with
 * false as the first argument.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class FlagValueRecord extends WmfRecord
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
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    return canvas.selectObject(false, value);
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(value);

    return sb.toString();
  }
}

/*
 * Reads a single 16-bit word during parsing and forwards it unchanged to the canvas when rendered.
 * describe shows the stored number.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Holds one word-sized mode; render returns the canvas's setStretchBltMode result.
 */
class ModeRecord extends WmfRecord
{
  protected int mode;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      mode = readUInt16();
    }
    catch (IOException ioe)
    {
      // An IOException from the read becomes a false return, which signals a failed parse.
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    return canvas.setStretchBltMode(mode);
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(mode);

    return sb.toString();
  }
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Holds one numeric value, read as an int and passed to setMiterLimit as a float.
 */
class FloatValueRecord extends EmfRecord
{
  protected float value;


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
    return canvas.setMiterLimit(value);
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(value);

    return sb.toString();
  }
}

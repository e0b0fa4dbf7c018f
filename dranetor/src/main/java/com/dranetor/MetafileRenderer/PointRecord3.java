package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

/**
 * Record holding one point, handed to the canvas through moveTo when rendered.
 */
class PointRecord3 extends EmfRecord
{
  protected Point point;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      point = readPoint();
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    canvas.moveTo(point);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(point);

    return sb.toString();
  }
}

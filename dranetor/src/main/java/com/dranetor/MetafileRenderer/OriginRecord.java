/*
 * Parses one point with readPointYX into origin and replays it on the canvas as the current
 * position. describe prints the point.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

/**
 * Holds one point and hands it to the canvas through moveTo.
 */
class OriginRecord extends WmfRecord
{
  protected Point origin;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      origin = readPointYX();
    }
    catch (IOException ioe)
    {
      // A failed read returns false instead of throwing, leaving origin null.
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    canvas.moveTo(origin);
    // Render returns true regardless of the canvas call.
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(origin);

    return sb.toString();
  }
}

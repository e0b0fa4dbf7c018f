/*
 * Reads a point and a colour, then paints one device pixel at the point's mapped position.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

class PointColorRecord extends EmfRecord
{
  protected Point point;
  protected Color color;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      // The point precedes the color in the record; both go together to setPixel.
      point = readPoint();
      color = readColor();
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    // Draws nothing under R2_NOP, and does not add to an open path.
    canvas.setPixel(point, color);
    return true;
  }

  /**
   * Gives the point and the colour as their toString texts.
   */
  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(point).append(", ");
    sb.append(color);

    return sb.toString();
  }
}

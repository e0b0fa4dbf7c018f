/*
 * Reads a polygon whose 16-bit point count comes first, and on render fills it and then outlines
 * it.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonRecord2 extends WmfRecord
{
  protected Polygon polygon;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      // The count argument is evaluated first, so it is consumed ahead of the points; true is
      // passed as the second argument.
      polygon = readPolygonShort(readUInt16(), true);
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    // The polygon is filled, then outlined.
    canvas.fillPolygon(polygon);
    canvas.drawPolygon(polygon);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(polygon.getBounds());

    return sb.toString();
  }
}

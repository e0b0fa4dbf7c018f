/*
 * Reads a bounding rectangle, which is discarded, then a count and that many points, with the
 * point format left to each subclass's readPointEntry. Render draws the points as a Bézier path,
 * open or closed according to the closed flag.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

abstract class PointArrayRecord2 extends EmfRecord
{
  protected Point[] points;
  protected boolean closed = false;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      int pointCount;

      readRectangle();
      pointCount = readInt();
      // A negative count fails the read; zero gives an empty array.
      if (pointCount < 0)
        throw new IOException("Invalid point count: " + pointCount);
      List<Point> pointList = new ArrayList<Point>();
      for (int i = 0; i < pointCount; i++)
        pointList.add(readPointEntry());
      points = pointList.toArray(new Point[pointList.size()]);
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  protected abstract Point readPointEntry() throws IOException;

  public boolean render(RenderContext canvas)
  {
    canvas.drawPolyBezier(points, closed);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    for (int i = 0; i < points.length; i++)
    {
      if (i > 0)
        sb.append(", ");
      sb.append(points[i]);
    }

    return sb.toString();
  }
}

/*
 * Reads an arc's two end points and its bounding rectangle, then turns them into a start angle and
 * a positive sweep in degrees for subclasses such as FilledArcRecord to render.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

class ArcRecord extends WmfRecord
{
  protected Rectangle bounds;
  protected double startAngle;
  protected double sweepAngle;
  
  protected boolean readRecord(Metafile mf) {
    try {
      Point startPoint = readPointYX();
      Point endPoint = readPointYX();
      
      bounds = readRectangleReversed();
      
      // The second point read gives the start angle and the first point gives the end angle.
      startAngle = angleOf(bounds, endPoint);
      double endAngle = angleOf(bounds, startPoint);
      // This keeps the sweep in (0, 360]: a start of 350 and an end of 10 give 370 - 350 = 20, and
      // equal angles give a full 360.
      if (endAngle <= startAngle)
        endAngle += 360.0;
      sweepAngle = endAngle - startAngle;
    }
    catch (IOException e) {
      return false;
    }
    
    return true;
  }
  
  public String describe() {
    StringBuffer sb = new StringBuffer();
    
    sb.append(bounds).append(", ").append(startAngle).append(", ").append(sweepAngle);
    return sb.toString();
  }
}

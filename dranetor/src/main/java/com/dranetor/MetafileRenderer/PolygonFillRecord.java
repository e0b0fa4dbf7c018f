/*
 * Reads a vertex count and then that many short-coordinate vertices into a polygon. It renders
 * them as an open polyline, not a filled shape.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

class PolygonFillRecord extends WmfRecord
{
  protected Polygon polygon;
  
  protected boolean readRecord(Metafile mf) {
    try {
      // The count is unsigned 16-bit, so it falls in 0..65535.
      polygon = readPolygonShort(readUInt16(), false);
    }
    catch (IOException e) {
      return false;
    }
    
    return true;
  }
  
  public boolean render(RenderContext rc) {
    rc.drawPolyline(polygon, false);
    return true;
  }
  
  public String describe() {
    StringBuffer sb = new StringBuffer();
    
    // Prints only the polygon's bounding box, not its vertices.
    sb.append(polygon.getBounds());
    
    return sb.toString();
  }
}

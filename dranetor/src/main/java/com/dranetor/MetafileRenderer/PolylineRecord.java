/*
 * Reads the same point list as its parent, but the constructor sets closed to true.
 */
package com.dranetor.MetafileRenderer;

class PolylineRecord extends PointListRecord
{
  public PolylineRecord()
  {
    closed = true;
  }
}

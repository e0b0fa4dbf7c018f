package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

/**
 * Point list whose entries are read with readPointXY instead of readPoint.
 */
class CharPointArrayRecord extends PointArrayRecord2
{
  protected Point readPointEntry() throws IOException
  {
    return readPointXY();
  }
}

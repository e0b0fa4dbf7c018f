/*
 * A point-array record whose entries are each read in x-then-y order.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class PointOperandA extends PointArrayRecord {
  protected Point readPointEntry() throws IOException {
    return readPointXY();
  }
}

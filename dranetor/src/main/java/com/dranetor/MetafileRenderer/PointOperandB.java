/*
 * Supplies PointArrayRecord with one point per readPointEntry call, read through readPoint.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class PointOperandB extends PointArrayRecord {
  /**
   * Int-coordinate counterpart of PointOperandA.
   */
  protected Point readPointEntry() throws IOException {
    return readPoint();
  }
}

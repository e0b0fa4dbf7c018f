package com.dranetor.MetafileRenderer;

class UnsupportedRecord extends PlainRecord {
  /**
   * Always reports failure, so the caller sees this record as not drawn.
   */
  public boolean draw(RenderContext rc) {
    return false;
  }
}

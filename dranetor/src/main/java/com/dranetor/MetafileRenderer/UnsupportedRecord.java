/*
 * Stands for an EMF record that has no rendering. Its render always returns false.
 */
package com.dranetor.MetafileRenderer;

class UnsupportedRecord extends EmfRecord {
  public boolean render(RenderContext rc) {
    return false;
  }
}

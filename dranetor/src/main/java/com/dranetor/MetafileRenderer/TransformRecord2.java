package com.dranetor.MetafileRenderer;

import java.awt.geom.AffineTransform;
import java.io.IOException;

class TransformRecord2 extends EmfRecord
{
  protected AffineTransform transform;
  protected int transformMode;

  protected boolean readRecord(Metafile mf) {
    try {
      // The matrix comes before the mode int in the record, and both go to modifyWorldTransform
      // unchanged.
      transform = readTransform();
      transformMode = readInt();
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean render(RenderContext rc) {
    return rc.modifyWorldTransform(transform, transformMode);
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();

    sb.append(transform).append(", ").append(transformMode);
    return sb.toString();
  }
}

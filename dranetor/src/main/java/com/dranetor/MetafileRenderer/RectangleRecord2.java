/*
 * Reads one rectangle and renders the ellipse inscribed in it. The ellipse is filled first and
 * then outlined, so the fill does not cover the outline.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class RectangleRecord2 extends EmfRecord
{
  protected Rectangle bounds;

  protected boolean readRecord(Metafile mf) {
    try {
      bounds = readRectangle();
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  public boolean render(RenderContext rc) {
    rc.fillEllipse(bounds);
    rc.drawEllipse(bounds);
    return true;
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();

    sb.append(bounds);

    return sb.toString();
  }
}

package com.dranetor.MetafileRenderer;

/**
 * Hands the inherited rectangle to the canvas via intersectClipRect; draws nothing.
 */
class SelectObjectRecord extends RectangleRecord
{
  public boolean render(RenderContext canvas)
  {
    canvas.intersectClipRect(rectangle);
    return true;
  }
}

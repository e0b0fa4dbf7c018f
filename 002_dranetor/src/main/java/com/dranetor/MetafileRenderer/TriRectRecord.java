package com.dranetor.MetafileRenderer;

class TriRectRecord extends TriRectBase
{
  public boolean render(RenderContext canvas)
  {
    // The outline is drawn first, then the same three rectangles are filled.
    canvas.drawTriRect(first, second, third, true);
    canvas.fillTriRect(first, second, third, true, false);
    return true;
  }
}

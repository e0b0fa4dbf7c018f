package com.dranetor.MetafileRenderer;

/**
 * Sets the inherited size, read height first, as the window extent when rendered.
 */
class ObjectSelectRecord extends DimensionRecord
{
  public boolean render(RenderContext canvas)
  {
    canvas.setWindowExtent(size);
    return true;
  }
}

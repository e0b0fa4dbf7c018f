package com.dranetor.MetafileRenderer;

/**
 * Hands the inherited size to the canvas as the window extent.
 */
class StateRecord extends SizeRecord
{
  public boolean render(RenderContext canvas)
  {
    canvas.setWindowExtent(size);

    return true;
  }
}

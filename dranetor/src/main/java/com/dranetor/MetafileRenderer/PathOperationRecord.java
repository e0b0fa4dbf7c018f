package com.dranetor.MetafileRenderer;

/**
 * Hands the inherited size value to the canvas as the viewport extent.
 */
class PathOperationRecord extends SizeRecord
{
  public boolean render(RenderContext canvas)
  {
    canvas.setViewportExtent(size);

    return true;
  }
}

package com.dranetor.MetafileRenderer;

/**
 * Sets the canvas viewport origin from the inherited coordinate pair.
 */
class ViewportRecord extends IntPairRecord2
{
  public boolean render(RenderContext canvas)
  {
    canvas.offsetViewportOrigin(yCoord, xCoord);
    return true;
  }
}

package com.dranetor.MetafileRenderer;

/**
 * Offsets the canvas viewport origin by the inherited coordinate pair.
 */
class ViewportRecord extends IntPairRecord2
{
  public boolean render(RenderContext canvas)
  {
    canvas.offsetViewportOrigin(xOffset, yOffset);
    return true;
  }
}

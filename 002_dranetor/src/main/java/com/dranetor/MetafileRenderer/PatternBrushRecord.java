package com.dranetor.MetafileRenderer;

/**
 * Selects the inherited brush into the canvas; draws nothing itself.
 */
class PatternBrushRecord extends BrushRecordBase
{
  public boolean render(RenderContext canvas)
  {
    canvas.setBrush(brush);
    return true;
  }
}

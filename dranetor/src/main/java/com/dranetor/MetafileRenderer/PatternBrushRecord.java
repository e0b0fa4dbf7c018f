/*
 * Creates a pattern-style brush at index -1 whose paint comes from the inherited brush field.
 */
package com.dranetor.MetafileRenderer;

class PatternBrushRecord extends BrushRecordBase
{
  public boolean render(RenderContext canvas)
  {
    canvas.createBrush(-1, 3 /* BS_PATTERN */, canvas.createBitmapPaint(brush), 0);
    return true;
  }
}

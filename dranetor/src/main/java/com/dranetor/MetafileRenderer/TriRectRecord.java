package com.dranetor.MetafileRenderer;

class TriRectRecord extends ArcRecord2
{
  public boolean render(RenderContext canvas)
  {
    // The chord is filled first, then outlined.
    canvas.fillChord(bounds, startAngle, sweepAngle, true);
    canvas.drawChord(bounds, startAngle, sweepAngle, true);
    return true;
  }
}

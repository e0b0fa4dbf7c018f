package com.dranetor.MetafileRenderer;

class FilledArcRecord extends ArcRecord {
  public boolean draw(RenderContext rc) {
    // Fills before outlining so the edge is drawn over the fill.
    rc.fillArc(bounds, startAngle, sweepAngle, true);
    rc.drawArc(bounds, startAngle, sweepAngle, true, false);
    return true;
  }
}

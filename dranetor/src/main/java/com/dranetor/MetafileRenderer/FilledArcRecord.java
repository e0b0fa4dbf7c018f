/*
 * Renders the arc from ArcRecord as a closed chord, filling it first and then drawing the outline
 * over the fill.
 */
package com.dranetor.MetafileRenderer;

class FilledArcRecord extends ArcRecord {
  public boolean render(RenderContext rc) {
    rc.fillChord(bounds, startAngle, sweepAngle, true);
    rc.drawChord(bounds, startAngle, sweepAngle, true);
    return true;
  }
}

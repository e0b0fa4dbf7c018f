package com.dranetor.MetafileRenderer;

/** A WMF record that draws a pie. */
class DrawBitmapPairRecord extends ArcRecord {

    public boolean render(RenderContext context) {
        // The pie is filled, then outlined, with the same bounds and angles.
        context.fillPie(this.bounds, this.startAngle, this.sweepAngle, true);
        context.drawPie(
                this.bounds, this.startAngle, this.sweepAngle, true);
        return true;
    }
}

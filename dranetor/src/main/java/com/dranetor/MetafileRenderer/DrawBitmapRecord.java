package com.dranetor.MetafileRenderer;

/** A WMF record that draws an arc. */
class DrawBitmapRecord extends ArcRecord {

    /**
     * Same call as DrawBitmapClipRecord, except the last flag is false.
     */
    public boolean render(RenderContext context) {
        context.drawArc(
                this.bounds, this.startAngle, this.sweepAngle, true, false);
        return true;
    }
}

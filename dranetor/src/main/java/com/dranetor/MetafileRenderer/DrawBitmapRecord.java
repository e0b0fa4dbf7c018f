package com.dranetor.MetafileRenderer;

/** An EMF record that draws an arc segment. */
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

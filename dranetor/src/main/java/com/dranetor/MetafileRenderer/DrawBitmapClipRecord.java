package com.dranetor.MetafileRenderer;

/** An EMF record that draws an arc segment with both flags set. */
class DrawBitmapClipRecord extends ArcRecord2 {

    /**
     * Both flags are true, unlike DrawBitmapRecord; bounds and angles are inherited.
     */
    public boolean render(RenderContext context) {
        context.drawArc(
                this.bounds, this.startAngle, this.sweepAngle, true, true);
        return true;
    }
}

package com.dranetor.MetafileRenderer;

/** An EMF record that draws an arc segment with both flags set. */
class DrawBitmapClipRecord extends PolyPolygonRecord {

    /**
     * Both flags are true, unlike DrawBitmapRecord; bounds and angles are inherited.
     */
    public boolean render(RenderContext context) {
        context.drawArcSegment(
                this.bounds, this.startAngle, this.sweepAngle, true, true);
        return true;
    }
}

package com.dranetor.MetafileRenderer;

/** An EMF record that draws an arc pair followed by an arc segment. */
class DrawBitmapPairRecord extends ArcRecord {

    public boolean render(RenderContext context) {
        // The arc pair is drawn before the segment, and both use the same bounds and angles.
        context.drawArcPair(this.bounds, this.startAngle, this.sweepAngle, true);
        context.drawArcSegment(
                this.bounds, this.startAngle, this.sweepAngle, true, false);
        return true;
    }
}

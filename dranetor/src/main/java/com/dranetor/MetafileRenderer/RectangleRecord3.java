package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

/** EMF RoundRect: the bounds, then the size of the corner ellipse. */
class RectangleRecord3 extends EmfRecord {

    protected Rectangle bounds;
    protected Dimension cornerSize;

    protected boolean readRecord(Metafile metafile) {
        try {
            // The rectangle comes before the dimension in the record; the reads must keep this
            // order.
            this.bounds = readRectangle();
            this.cornerSize = readDimension();
            return true;
        }
        catch(IOException exc) {
            return false;
        }
    }
    /**
     * The rounded rectangle is filled, then outlined, with the same bounds and corner size.
     */
    public boolean render(RenderContext context) {
        context.fillRoundRect(this.bounds, this.cornerSize);
        context.drawRoundRect(this.bounds, this.cornerSize);
        return true;
    }
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(bounds).append(", ");
        sb.append(cornerSize);
        return sb.toString();
    }
}

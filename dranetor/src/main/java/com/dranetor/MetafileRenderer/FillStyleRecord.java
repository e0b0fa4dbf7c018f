/*
 * Parses a pen definition: an object index, a style word, a width and a colour. On render it asks
 * the render context to create a pen at that index. getPaint is the hook subclasses override to
 * supply a different paint while the other pen fields stay the same.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Paint;
import java.io.IOException;

class FillStyleRecord extends EmfRecord
{
    protected int index;
    protected int penType;
    protected int lineStyle;
    protected int endCap;
    protected int join;
    protected int width;
    protected Paint paint;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.index = this.readInt();
            final int penStyle = this.readInt();
            // The masks keep each part's bits in place, so endCap and join come out as multiples
            // of 0x100 and 0x1000, and penType stays 0x10000 rather than 1.
            this.penType = (penStyle & 0xF0000);
            this.lineStyle = (penStyle & 0xF);
            this.endCap = (penStyle & 0xF00);
            this.join = (penStyle & 0xF000);
            // Only the width of the dimension is kept; its height is read and dropped.
            this.width = this.readDimension().width;
            this.paint = this.readColor();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.createPen(this.index, this.penType, this.lineStyle, this.endCap, this.join, this.width, this.getPaint(renderContext));
        return true;
    }

    protected Paint getPaint(final RenderContext renderContext) {
        return this.paint;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.index).append(", ");
        sb.append(this.penType).append(", ");
        sb.append(this.lineStyle).append(", ");
        sb.append(this.endCap).append(", ");
        sb.append(this.join).append(", ");
        sb.append(this.width).append(", ");
        sb.append(this.paint);
        return sb.toString();
    }
}

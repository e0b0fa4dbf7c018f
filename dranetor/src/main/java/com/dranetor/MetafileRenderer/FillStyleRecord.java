package com.dranetor.MetafileRenderer;

import java.awt.Paint;
import java.io.IOException;

class FillStyleRecord extends EmfRecord
{
    protected int style;
    protected int colorUsage;
    protected int hatchStyle;
    protected int penIndex;
    protected int patternIndex;
    protected int dibUsage;
    protected Paint paint;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.style = this.readInt();
            final int penStyle = this.readInt();
            this.colorUsage = (penStyle & 0xF0000);
            this.hatchStyle = (penStyle & 0xF);
            this.penIndex = (penStyle & 0xF00);
            this.patternIndex = (penStyle & 0xF000);
            this.dibUsage = this.readDimension().width;
            this.paint = this.readColor();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.createPen(this.style, this.colorUsage, this.hatchStyle, this.penIndex, this.patternIndex, this.dibUsage, this.getPaint(renderContext));
        return true;
    }

    protected Paint getPaint(final RenderContext renderContext) {
        return this.paint;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.style).append(", ");
        sb.append(this.colorUsage).append(", ");
        sb.append(this.hatchStyle).append(", ");
        sb.append(this.penIndex).append(", ");
        sb.append(this.patternIndex).append(", ");
        sb.append(this.dibUsage).append(", ");
        sb.append(this.paint);
        return sb.toString();
    }
}

package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class RectRecord extends EmfRecord
{
    protected Rectangle rectangle;

    protected boolean parse(final Metafile metafile) {
        try {
            this.rectangle = this.readRect();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.updateBounds(this.rectangle);
        renderContext.drawRectangle(this.rectangle);
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.rectangle);
        return sb.toString();
    }
}

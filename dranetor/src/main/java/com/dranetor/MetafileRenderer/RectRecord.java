/*
 * Reads one rectangle and, on render, fills it and then outlines it, so the outline stays visible
 * over the fill; describe() prints the rectangle.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class RectRecord extends EmfRecord
{
    protected Rectangle rectangle;

    protected boolean readRecord(final Metafile metafile) {
        try {
            // If this read fails, readRecord returns false and rectangle stays null.
            this.rectangle = this.readRectangle();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.fillRectangle(this.rectangle);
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

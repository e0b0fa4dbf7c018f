/*
 * Reads a 32-bit object index and, on render, asks the render context to delete that object. This
 * is the same action DeleteObjectRecord performs with a 16-bit index; describe() prints the index.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ObjectIndexRecord extends EmfRecord
{
    protected int index;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.index = this.readInt();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.deleteObject(this.index);
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.index);
        return sb.toString();
    }
}

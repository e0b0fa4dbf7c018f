/*
 * Reads a 16-bit object index and, on render, asks the render context to delete the object at that
 * index; describe() prints the index.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class DeleteObjectRecord extends WmfRecord
{
    protected int objectIndex;

    protected boolean readRecord(final Metafile metafile) {
        try {
            // Read unsigned, so the index lies in 0 to 65535.
            this.objectIndex = this.readUnsignedShort();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.deleteObject(this.objectIndex);
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.objectIndex);
        return sb.toString();
    }
}

/*
 * Skips four 32-bit values at the start of a comment record and, for records of at least 16 bytes,
 * builds a nested metafile from the record. Rendering replays that metafile between a saveDC and a
 * restoreDC(-1), which must stay paired around the call.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EmbeddedMetafileRecord extends GdiCommentRecord
{
    protected boolean readRecord(final Metafile metafile) {
        try {
            this.readInt();
            this.readInt();
            this.readInt();
            this.readInt();
            if (!this.attachEmbeddedMetafile()) {
                return false;
            }
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    protected boolean attachEmbeddedMetafile() throws IOException {
        // Records shorter than 16 bytes are accepted with no nested metafile, so render draws
        // nothing for them.
        if (this.size < 16) {
            return true;
        }
        this.embeddedMetafile = new Metafile(this, 2);
        return true;
    }

    /**
     * The embedded metafile is drawn in place; the state it leaves behind is dropped.
     */
    @Override
    public boolean render(final RenderContext renderContext) {
        if (this.embeddedMetafile != null) {
            renderContext.saveDC();
            this.embeddedMetafile.renderRecords(renderContext);
            renderContext.restoreDC(-1);
        }
        return true;
    }
}

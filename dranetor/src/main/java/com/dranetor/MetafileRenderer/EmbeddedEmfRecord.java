/*
 * Recognises a comment record that carries a nested metafile and builds that metafile from the
 * record's own data during readRecord. When rendered, it replays the nested records into the same
 * render context without saving or restoring state.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EmbeddedEmfRecord extends EmfRecord
{
    protected boolean readRecord(final Metafile metafile) {
        try {
            return this.detectEmbeddedEmf();
        }
        catch (final IOException ex) {
            return false;
        }
    }

    protected boolean detectEmbeddedEmf() throws IOException {
        final byte[] data = this.getData();
        // bytes 4..7 spell "GDIC"; any other comment (private data, EMF+) draws nothing
        if (this.size >= 12 && data[4] == 71 && data[5] == 68 && data[6] == 73 && data[7] == 67) {
            this.embeddedMetafile = new Metafile(this, 4);
            return true;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        if (this.embeddedMetafile != null) {
            this.embeddedMetafile.renderRecords(renderContext);
        }
        return true;
    }
}

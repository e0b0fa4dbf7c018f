package com.dranetor.MetafileRenderer;

import java.io.IOException;

class EmbeddedMetafileRecord extends EmfDataRecord
{
    protected boolean parse(final Metafile metafile) {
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
        if (this.size < 16) {
            return true;
        }
        this.embeddedMetafile = new Metafile(this, 2);
        return true;
    }
}

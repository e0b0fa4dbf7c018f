package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * GDI comment MultiFormats: output bounds, a format count, then per format its signature,
 * version, data size and data offset. The first EMF format is parsed and drawn in place like
 * EmbeddedMetafileRecord's metafile; a comment holding no EMF is marked as unimplemented.
 */
class MultiFormatsRecord extends EmbeddedMetafileRecord
{
    protected boolean readRecord(final Metafile metafile) {
        try {
            this.readRectangle();
            final int count = this.readInt32();
            for (int i = 0; i < count; ++i) {
                final int signature = this.readInt32();
                this.readInt32();
                this.readInt32();
                final int offset = this.readInt32();
                if (signature == 0x464D4520) { // " EMF"
                    // The offset counts from the comment identifier, 8 bytes before this payload.
                    this.seek(offset - 8);
                    this.embeddedMetafile = new Metafile(this, Metafile.isEMF);
                    return true;
                }
            }
        }
        catch (final IOException ex) {
            return false;
        }
        metafile.markUnimplementedCommand();
        return true;
    }
}

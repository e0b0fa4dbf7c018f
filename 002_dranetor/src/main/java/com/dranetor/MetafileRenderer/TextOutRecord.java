package com.dranetor.MetafileRenderer;

import java.io.IOException;

class TextOutRecord extends TextRecord
{
    protected boolean parse(final Metafile metafile) {
        try {
            this.text = this.readString(this.readUnsignedShort());
            this.position = this.readPoint();
            this.textOptions = 0;
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }
}

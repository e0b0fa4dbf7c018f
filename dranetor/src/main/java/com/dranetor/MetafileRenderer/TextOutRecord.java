/*
 * Reads a text record: a length, that many 8-bit characters, a pad byte when the length is odd,
 * then the position stored y first.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class TextOutRecord extends TextRecord
{
    protected boolean readRecord(final Metafile metafile) {
        try {
            final int length = this.readUnsignedShort();
            this.text = this.readAnsiString(length);
            // the string is padded to a whole number of words
            if ((length & 1) != 0) {
                this.readUInt8();
            }
            this.position = this.readPointYX();
            // The record stores no options, so none apply.
            this.textOptions = 0;
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }
}

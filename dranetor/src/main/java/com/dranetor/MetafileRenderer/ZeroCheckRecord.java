package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** An EMF record that is accepted as is when its 4-byte body is a single zero value. */
class ZeroCheckRecord extends EmfRecord {


    protected boolean readRecord(Metafile metafile) {
        try {
            // Only a 4-byte body that reads as zero returns at once; every other case goes to the
            // EmfRecord read.
            if (size == 4) {
                if (readInt() == 0) {
                    return true;
                }
            }
            return super.readRecord(metafile);
        }
        catch (IOException exc) {
            return false;
        }
    }
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** An EMF record with a single style value. */
class StyleRecord extends EmfRecord {

    protected int stretchBltMode;

    /**
     * Reads one int; an I/O failure returns false instead of throwing.
     */
    protected boolean readRecord(Metafile metafile) {
        try {
            stretchBltMode = readInt();
            return true;
        }
        catch(IOException exc) {
            return false;
        }
    }
    /**
     * The context's result from setStretchBltMode becomes this record's render result.
     */
    public boolean render(RenderContext context) {
        return context.setStretchBltMode(stretchBltMode);
    }
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(stretchBltMode);
        return sb.toString();
    }
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** An EMF record with a single style value. */
class StyleRecord extends EmfRecord {

    protected int styleValue;

    /**
     * Reads one int; an I/O failure returns false instead of throwing.
     */
    protected boolean readRecord(Metafile metafile) {
        try {
            styleValue = readInt();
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
        return context.setStretchBltMode(styleValue);
    }
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(styleValue);
        return sb.toString();
    }
}

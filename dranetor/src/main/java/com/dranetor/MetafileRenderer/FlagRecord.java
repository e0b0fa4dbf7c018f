package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** A WMF record with a single flag value. */
class FlagRecord extends WmfRecord {

    /**
     * Set by readRecord(); render() and describe() use it unchanged.
     */
    protected int flagValue;

    /**
     * Reads the single word; an I/O failure makes readRecord return false instead of throwing.
     */
    protected boolean readRecord(Metafile metafile) {
        try {
            flagValue = readUInt16();
            return true;
        }
        catch(IOException exc) {
            return false;
        }
    }
    public boolean render(RenderContext context) {
        return context.setTextCharacterExtra(flagValue);
    }
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(flagValue);
        return sb.toString();
    }
}

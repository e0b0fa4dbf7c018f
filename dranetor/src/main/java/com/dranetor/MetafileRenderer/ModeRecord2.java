/*
 * Reads one int from the record body and passes it to the render context as the ROP2 mode. The
 * context's result becomes the render result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** An EMF record with a single mode value. */
class ModeRecord2 extends EmfRecord {

    protected int modeValue;

    /**
     * An I/O failure makes this return false instead of throwing.
     */
    protected boolean readRecord(Metafile metafile) {
        try {
            modeValue = readInt();
            return true;
        }
        catch(IOException exc) {
            return false;
        }
    }
    public boolean render(RenderContext context) {
        return context.setROP2(modeValue);
    }
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(modeValue);
        return sb.toString();
    }
}

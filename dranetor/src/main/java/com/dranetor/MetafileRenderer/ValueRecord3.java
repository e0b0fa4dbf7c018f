/*
 * Reads one 16-bit value from the record body and stores it as the map mode. render() passes it to
 * setMapMode and returns the context's result.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** A record containing a single (16-bit) integer value. */
class ValueRecord3 extends WmfRecord {

    protected int mapMode;

    /**
     * An I/O failure makes this return false instead of throwing.
     */
    protected boolean readRecord(Metafile metafile) {
        try {
            this.mapMode = readShort();
            return true;
        }
        catch(IOException exc) {
            return false;
        }
    }
    public boolean render(RenderContext context) {
        return context.setMapMode(mapMode);
    }
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(mapMode);
        return sb.toString();
    }
}

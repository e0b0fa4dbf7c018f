/*
 * Reads one point from the record body and, when rendered, passes it to the context's lineTo.
 * describe() prints that same point.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

/** A record containing two (signed) integers. */
class PointRecord4 extends EmfRecord {

    protected Point point;

    /**
     * An I/O failure makes this return false instead of throwing.
     */
    protected boolean readRecord(Metafile metafile) {
        try {
            this.point = readPoint();
            return true;
        }
        catch(IOException exc) {
            return false;
        }
    }
    /**
     * Returns true once lineTo returns.
     */
    public boolean render(RenderContext context) {
        context.lineTo(point);
        return true;
    }
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(point);
        return sb.toString();
    }
}

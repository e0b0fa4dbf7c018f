package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** A record containing two 16-bit integer values. */
class PointPairRecord extends WmfRecord {

    protected int x, y;

    protected boolean readRecord(Metafile metafile) {
        try {
            // y is stored first and x second; reversing these reads would swap the point's
            // coordinates.
            y = readShort();
            x = readShort();
            return true;
        }
        catch(IOException exc) {
            return false;
        }
    }
    public boolean render(RenderContext context) {
        // The short values are widened to float for offsetClipRegion.
        context.offsetClipRegion((float)x, (float)y);
        return true;
    }
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(x).append(", ");
        sb.append(y);
        return sb.toString();
    }
}

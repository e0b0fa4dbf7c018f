/*
 * Holds one WMF point, read with readPointYX, the reader ExtTextOutRecord uses for its position.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class PointRecord extends WmfRecord
{
    protected Point point;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.point = this.readPointYX();
        }
        catch (final IOException ex) {
            // A short read makes the record unreadable.
            return false;
        }
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.point);
        return sb.toString();
    }
}

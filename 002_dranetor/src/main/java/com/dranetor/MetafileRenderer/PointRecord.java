package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

class PointRecord extends WmfRecord
{
    protected Point position;

    protected boolean parse(final Metafile metafile) {
        try {
            this.position = this.readPoint();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.position);
        return sb.toString();
    }
}

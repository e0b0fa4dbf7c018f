package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ExtentRecord extends WmfRecord
{
    protected int y;
    protected int x;
    protected int cx;
    protected int cy;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.cy = this.readShort();
            this.cx = this.readShort();
            this.y = this.readShort();
            this.x = this.readShort();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.x).append(", ");
        sb.append(this.y).append(", ");
        sb.append(this.cx).append(", ");
        sb.append(this.cy);
        return sb.toString();
    }
}

/*
 * Holds two ratios, a numerator over a denominator for each axis. This class defines no render of
 * its own; its subclasses turn the ratios into scaling.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ExtentRecord extends WmfRecord
{
    protected int xDenom;
    protected int xNum;
    protected int yNum;
    protected int yDenom;

    protected boolean readRecord(final Metafile metafile) {
        try {
            // The fields arrive as y denominator, y numerator, x denominator, x numerator, the
            // reverse of the order describe prints them.
            this.yDenom = this.readShort();
            this.yNum = this.readShort();
            this.xDenom = this.readShort();
            this.xNum = this.readShort();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.xNum).append(", ");
        sb.append(this.xDenom).append(", ");
        sb.append(this.yNum).append(", ");
        sb.append(this.yDenom);
        return sb.toString();
    }
}

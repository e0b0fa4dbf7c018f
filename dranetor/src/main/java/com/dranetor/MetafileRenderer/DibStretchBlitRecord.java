/*
 * Parses a stretch-blit record into a raster operation, source and destination rectangles and a
 * bitmap, then runs the inherited bitmap and raster-op checks. describe() prints these in the
 * order bitmap, destination, source, operation.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class DibStretchBlitRecord extends BitmapRecord
{
    protected boolean readRecord(final Metafile metafile) {
        try {
            this.rasterOp = this.readInt();
            // the source comes first, then the destination
            final int srcHeight = this.readUnsignedShort();
            // Each rectangle is stored height first and y before x, so the reads run in the
            // reverse of the Rectangle constructor's argument order. Widths and heights use
            // readUnsignedShort, and coordinates use readShort.
            final int srcWidth = this.readUnsignedShort();
            final int srcY = this.readShort();
            final int srcX = this.readShort();
            this.srcRect = new Rectangle(srcX, srcY, srcWidth, srcHeight);
            final int destHeight = this.readUnsignedShort();
            final int destWidth = this.readUnsignedShort();
            final int destY = this.readShort();
            final int destX = this.readShort();
            this.destRect = new Rectangle(destX, destY, destWidth, destHeight);
            this.bitmap = this.readBitmap(-1, -1);
        }
        catch (final IOException ex) {
            return false;
        }
        // The checks run only after every field has parsed, outside the try, and readRecord
        // returns true after them.
        this.checkBitmap(metafile);
        this.checkRasterOp(metafile);
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.bitmap).append(", ");
        sb.append(this.destRect).append(", ");
        sb.append(this.srcRect).append(", ");
        sb.append(this.rasterOp);
        return sb.toString();
    }
}

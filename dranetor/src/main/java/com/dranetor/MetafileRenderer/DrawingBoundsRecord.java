/*
 * Turns one record body into a destination rectangle, a raster-operation code, a source rectangle
 * and an optional bitmap, then has the base class validate the bitmap and the operation.
 * describe() prints the bitmap, the source, the destination and the code, in that order.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

/** Reads destination and source rectangles, followed by an optional bitmap. */
class DrawingBoundsRecord extends BitmapRecordBase {

    protected boolean readRecord(Metafile metafile) {
        try {
            // Reads past a leading rectangle whose value is not kept, so that the reads below
            // start at the destination fields.
            readRectangle();
            int destX = readInt();
            int destY = readInt();
            int width = readInt();
            int height = readInt();
            destination = new Rectangle(destX, destY, width, height);
            rop = readInt();
            int xSrc = readInt();
            int ySrc = readInt();
            transform = readTransform();
            background = readColor();
            // A value of exactly 1 marks the metafile as using an unimplemented command, but
            // reading still goes on.
            if (readInt() == 1) {
                metafile.markUnimplementedCommand();
            }
            int bmiOffset = readOffset();
            int bmiSize = readInt();
            int bitsOffset = readOffset();
            int bitsSize = readInt();

            // The source takes its width and height from the destination, so the two rectangles
            // always have the same size.
            source = new Rectangle(xSrc, ySrc, width, height);

            // Reads the bitmap only when both the header size and the pixel size are positive;
            // otherwise the bitmap field is not assigned here.
            if (bmiSize > 0 && bitsSize > 0) {
                bitmap = readBitmap(
                        bmiOffset, bitsOffset);
            }
        }
        catch(IOException exc) {
            // Any I/O failure returns before checkBitmap and checkRop, so those checks run only on
            // a fully read record.
            return false;
        }
        checkBitmap(metafile);
        checkRop(metafile);
        return true;
    }

    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(bitmap).append(", ");
        sb.append(source).append(", ");
        sb.append(destination).append(", ");
        sb.append(rop);
        return sb.toString();
    }
}

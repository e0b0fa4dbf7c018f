/*
 * Parses EMR_STRETCH_DIBITS records, as mapped in createInstance, into source and destination
 * rectangles, a raster operation and a bitmap. After a complete read, the base class checks the
 * bitmap and the raster operation. Unlike BitBltRecord, it reads the bitmap without checking the
 * header and bits sizes, and it fixes the source y only once the bitmap height is known.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class StretchBltRecord extends BitmapRecordBase
{

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            readRectangle();
            int destX = readInt32();
            int destY = readInt32();
            int srcX = readInt32();
            int srcY = readInt32();
            int width = readInt32();
            int height = readInt32();
            // The source width and height come before the bitmap offsets, while the destination
            // size comes later, after the raster operation.
            super.source = new Rectangle(srcX, srcY, width, height);
            int bmiOffset = readOffset();
            // The header and bits sizes are read only to skip them.
            readInt32();
            int bitsOffset = readOffset();
            readInt32();
            int usage = readInt32();
            if(usage == 1)
                metafile.markUnimplementedCommand();
            super.rop = readInt32();
            width = readInt32();
            height = readInt32();
            super.destination = new Rectangle(destX, destY, width, height);
            // The source y is recomputed after this read because it needs the bitmap's height:
            // height 100, source y 10 and source height 20 give y 70.
            super.bitmap = readBitmap(bmiOffset, bitsOffset);
            // the source y is counted from the DIB's bottom row
            super.source.y = bitmap.getHeight() - srcY - super.source.height;
        }
        catch(IOException e)
        {
            return false;
        }
        // These checks run only after a complete parse, because a read failure returns before
        // reaching them.
        checkBitmap(metafile);
        checkRop(metafile);
        return true;
    }

    public String describe()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(bitmap).append(", ");
        stringbuffer.append(super.source).append(", ");
        stringbuffer.append(super.destination).append(", ");
        stringbuffer.append(super.rop);
        return stringbuffer.toString();
    }
}

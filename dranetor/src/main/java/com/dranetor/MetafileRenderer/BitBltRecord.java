/*
 * Parses EMR_STRETCH_BLT records, which createInstance maps to this class. The result is
 * destination and source rectangles, a raster operation, a transform, a background colour and an
 * optional bitmap. After a complete read, the base class checks the bitmap and the raster
 * operation against the metafile, and describe prints the parsed fields.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class BitBltRecord extends BitmapRecordBase
{

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            // The leading bounds rectangle is read only to move past it.
            readRectangle();
            int destX = readInt32();
            int destY = readInt32();
            int width = readInt32();
            int height = readInt32();
            super.destination = new Rectangle(destX, destY, width, height);
            super.rop = readInt32();
            int srcX = readInt32();
            int srcY = readInt32();
            super.transform = readTransform();
            super.background = readColor();
            int usage = readInt32();
            // A usage value of 1 is reported to the metafile, but parsing continues.
            if(usage == 1)
                metafile.markUnimplementedCommand();
            int bmiOffset = readOffset();
            int bmiSize = readInt32();
            int bitsOffset = readOffset();
            int bitsSize = readInt32();
            // Width and height are reused for the source size read after the offsets, so the
            // source and destination sizes can differ.
            width = readInt32();
            height = readInt32();
            super.source = new Rectangle(srcX, srcY, width, height);
            // The bitmap is read only when both the header size and the bits size are positive;
            // otherwise the bitmap field is left as it was.
            if(bmiSize > 0 && bitsSize > 0)
                super.bitmap = readBitmap(bmiOffset, bitsOffset);
        }
        catch(IOException _ex)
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

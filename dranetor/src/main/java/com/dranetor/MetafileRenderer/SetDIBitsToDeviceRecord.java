package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * EMF SetDIBitsToDevice: bounds, destination corner, source corner and size, the DIB's offsets
 * and sizes, colour usage, start scan and scan count. The source y is counted from the DIB's
 * bottom row.
 */
class SetDIBitsToDeviceRecord extends BitmapRecordBase
{
    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            readRectangle();
            int xDest = readInt32();
            int yDest = readInt32();
            int xSrc = readInt32();
            int ySrc = readInt32();
            int cx = readInt32();
            int cy = readInt32();
            int bmiOffset = readOffset();
            int bmiSize = readInt32();
            int bitsOffset = readOffset();
            int bitsSize = readInt32();
            int usage = readInt32();
            int startScan = readInt32();
            int scans = readInt32();
            destination = new Rectangle(xDest, yDest, cx, cy);
            if(bmiSize > 0 && bitsSize > 0)
            {
                bitmap = readBitmap(bmiOffset, bitsOffset);
                source = new Rectangle(xSrc, bitmap.getHeight() - ySrc - cy, cx, cy);
                // palette indexes and partial scan lines are not drawn as they are meant
                if(usage == 1 || startScan != 0 || scans != bitmap.getHeight())
                    metafile.markUnimplementedCommand();
            }
        }
        catch(IOException e)
        {
            return false;
        }
        checkBitmap(metafile);
        return true;
    }
}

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
            int i = readInt32();
            int j = readInt32();
            int k = readInt32();
            int l = readInt32();
            int i1 = readInt32();
            int j1 = readInt32();
            super.source = new Rectangle(k, l, i1, j1);
            int k1 = bytesRead();
            readInt32();
            int l1 = bytesRead();
            readInt32();
            int j2 = readInt32();
            if(j2 == 1)
                metafile.markUnimplementedCommand();
            super.rop = readInt32();
            i1 = readInt32();
            j1 = readInt32();
            super.destination = new Rectangle(i, j, i1, j1);
            super.bitmap = readBitmap(k1, l1);
            // the source y is counted from the DIB's bottom row
            super.source.y = bitmap.getHeight() - l - super.source.height;
        }
        catch(IOException _ex)
        {
            return false;
        }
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

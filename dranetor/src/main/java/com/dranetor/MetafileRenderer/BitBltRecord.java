package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class BitBltRecord extends BitmapRecordBase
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
            super.destination = new Rectangle(i, j, k, l);
            super.rop = readInt32();
            int i1 = readInt32();
            int j1 = readInt32();
            super.transform = readTransform();
            super.background = readColor();
            int k1 = readInt32();
            if(k1 == 1)
                metafile.markUnimplementedCommand();
            int l1 = bytesRead();
            int i2 = readInt32();
            int j2 = bytesRead();
            int k2 = readInt32();
            k = readInt32();
            l = readInt32();
            super.source = new Rectangle(i1, j1, k, l);
            if(i2 > 0 && k2 > 0)
                super.bitmap = readBitmap(l1, j2);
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

package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class ArcRecord2 extends EmfRecord
{

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            bounds = readRectangle();
            startAngle = angleOf(bounds, readPoint());
            double d = angleOf(bounds, readPoint());
            if(d <= startAngle)
                d += 360D;
            sweepAngle = d - startAngle;
            return true;
        }
        catch(IOException _ex)
        {
            return false;
        }
    }

    public String describe()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(bounds).append(", ");
        stringbuffer.append(startAngle).append(", ");
        stringbuffer.append(sweepAngle);
        return stringbuffer.toString();
    }

    protected Rectangle bounds;
    protected double startAngle;
    protected double sweepAngle;
}

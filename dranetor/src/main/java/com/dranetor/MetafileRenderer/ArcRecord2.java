/*
 * Base for arc-shaped EMF records. It reads a bounding rectangle and two points, and turns each
 * point into an angle with angleOf. It keeps the start angle and the sweep to the end angle for
 * subclasses to draw.
 */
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
            double endAngle = angleOf(bounds, readPoint());
            // When the end angle is not past the start, it is moved up one full turn: start 300
            // and end 30 give a sweep of 90, and equal angles give 360.
            if(endAngle <= startAngle)
                endAngle += 360D;
            sweepAngle = endAngle - startAngle;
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

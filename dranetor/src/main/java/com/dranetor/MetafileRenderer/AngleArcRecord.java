/*
 * Parses an EMR_ANGLE_ARC record (createInstance maps that type to this class) into a bounding
 * square around a centre point, a normalised start angle and a clamped sweep, then draws it as one
 * arc.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

class AngleArcRecord extends DrawBitmapClipRecord
{

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            Point point = readPoint();
            int radius = readInt32();
            // The square extends one radius each way from the centre: centre (50, 40) with radius
            // 10 gives x 40, y 30, width and height 20.
            bounds = new Rectangle(point.x - radius, point.y - radius, radius * 2, radius * 2);
            // Java's float remainder keeps the sign, so 450 becomes 90, and -90 stays -90 until
            // the next step lifts it to 270.
            startAngle = readFloat() % 360F;
            if(startAngle < 0.0D)
                startAngle += 360D;
            super.sweepAngle = readFloat();
            // The sweep keeps its sign but is clamped to the range -360 to 360, so 400 becomes 360
            // and -500 becomes -360.
            if(super.sweepAngle > 360D)
                super.sweepAngle = 360D;
            else
            if(super.sweepAngle < -360D)
                super.sweepAngle = -360D;
            return true;
        }
        catch(IOException _ex)
        {
            return false;
        }
    }

    public boolean render(RenderContext rendercontext)
    {
        rendercontext.drawArc(bounds, startAngle, super.sweepAngle, false, true);
        return true;
    }
}

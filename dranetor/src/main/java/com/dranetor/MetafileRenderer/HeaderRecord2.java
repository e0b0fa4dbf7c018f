/*
 * Parses a WMF header holding a rectangle in 16-bit coordinates and a units-per-inch value. It
 * applies the rectangle to the metafile as both frame and bounds, and the units value as equal
 * horizontal and vertical resolution. Rendering it draws nothing.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

class HeaderRecord2 extends WmfRecord
{

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            // The 32-bit and 16-bit values around the used fields are read only to move past them.
            readInt32();
            readInt16();
            bounds = readRectangleShort();
            int unitsPerInch = readInt16();
            readInt32();
            readInt16();
            metafile.setFrame(bounds);
            metafile.setBounds(bounds);
            metafile.setResolution(new Dimension(unitsPerInch, unitsPerInch));
            return true;
        }
        catch(IOException _ex)
        {
            return false;
        }
    }

    public boolean render(RenderContext rendercontext)
    {
        return true;
    }

    protected Rectangle bounds;
}

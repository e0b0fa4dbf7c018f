/*
 * Reads a single colour from a WMF record. When rendered, it makes that colour the render
 * context's text colour and returns whatever setTextColor reports.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

class ColourRecord extends WmfRecord
{

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            colour = readColor();
            return true;
        }
        catch(IOException _ex)
        {
            return false;
        }
    }

    public boolean render(RenderContext rendercontext)
    {
        return rendercontext.setTextColor(colour);
    }

    public String describe()
    {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(colour);
        return stringbuffer.toString();
    }

    /**
     * Stays null until readRecord succeeds.
     */
    protected Color colour;
}

/*
 * Reads a region object index and, by record type, a brush object index and a border size. render
 * passes these to RenderContext's index-based region calls, which look both objects up in the
 * object table.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * WMF FillRegion, FrameRegion, PaintRegion and InvertRegion: region object first, then for fill
 * and frame a brush object, then for frame the border height and width.
 */
class MetaRegionRecord extends WmfRecord
{
    protected int regionIndex;
    /**
     * Stays 0 for paint and invert, which read no brush.
     */
    protected int brushIndex;
    protected int height;
    protected int width;

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            regionIndex = readUInt16();
            if (type == FILL_REGION || type == FRAME_REGION)
                brushIndex = readUInt16();
            if (type == FRAME_REGION)
            {
                // The record stores height before width, while frameRegion takes width first.
                height = readInt16();
                width = readInt16();
            }
        }
        catch(IOException ex)
        {
            return false;
        }
        return true;
    }

    public boolean render(RenderContext rendercontext)
    {
        switch (type)
        {
            case FILL_REGION:
                rendercontext.fillRegion(regionIndex, brushIndex);
                break;
            case FRAME_REGION:
                rendercontext.frameRegion(regionIndex, brushIndex, width, height);
                break;
            case PAINT_REGION:
                rendercontext.paintRegion(regionIndex);
                break;
            // Covers INVERT_REGION and any other type this record is built for.
            default:
                rendercontext.invertRegion(regionIndex);
        }
        return true;
    }
}

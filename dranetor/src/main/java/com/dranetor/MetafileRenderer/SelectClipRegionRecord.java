package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** WMF SelectClipRegion: the region object at the index read becomes the clip. */
class SelectClipRegionRecord extends WmfRecord
{
    protected int regionIndex;

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            regionIndex = readUInt16();
        }
        catch(IOException e)
        {
            return false;
        }
        return true;
    }

    public boolean render(RenderContext rendercontext)
    {
        rendercontext.selectClipRegion(regionIndex);
        return true;
    }
}

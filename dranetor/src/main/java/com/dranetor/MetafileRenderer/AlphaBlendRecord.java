package com.dranetor.MetafileRenderer;

/**
 * EMF AlphaBlend and TransparentBlt share the StretchBlt layout; the raster operation's slot
 * holds the blend function or the transparent colour instead. They are drawn as a plain copy,
 * and the file is marked as not rendered faithfully.
 */
class AlphaBlendRecord extends BitBltRecord
{
    protected boolean readRecord(Metafile metafile)
    {
        if(!super.readRecord(metafile))
            return false;
        rop = 0xCC0020; // SRCCOPY
        metafile.markUnimplementedCommand();
        return true;
    }
}

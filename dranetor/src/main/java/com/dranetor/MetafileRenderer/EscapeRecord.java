package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * WMF Escape. A comment (MFCOMMENT) draws nothing and keeps the file faithful; any other escape
 * is marked as unimplemented.
 */
class EscapeRecord extends WmfRecord
{
    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            if (readUInt16() != 15) // MFCOMMENT
                metafile.markUnimplementedCommand();
        }
        catch(IOException _ex)
        {
            return false;
        }
        return true;
    }

    public boolean render(RenderContext rendercontext)
    {
        return true;
    }
}

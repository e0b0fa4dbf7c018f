package com.dranetor.MetafileRenderer;

/** The WMF end-of-file record: nothing to read or draw, and the file stays faithful. */
class MetaEofRecord extends WmfRecord
{
    protected boolean readRecord(Metafile metafile)
    {
        return true;
    }

    public boolean render(RenderContext rendercontext)
    {
        return true;
    }
}

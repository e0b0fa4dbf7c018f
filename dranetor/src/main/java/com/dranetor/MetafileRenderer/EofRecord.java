package com.dranetor.MetafileRenderer;

/** EMF end of file: the palette entries it may carry are not needed, and the file stays faithful. */
class EofRecord extends EmfRecord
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

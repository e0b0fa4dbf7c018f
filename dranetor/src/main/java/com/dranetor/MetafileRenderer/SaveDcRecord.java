package com.dranetor.MetafileRenderer;

/** EMF SaveDC: pushes the whole drawing state. */
class SaveDcRecord extends EmfRecord
{
    protected boolean readRecord(Metafile metafile)
    {
        return true;
    }

    public boolean render(RenderContext rendercontext)
    {
        rendercontext.saveDC();
        return true;
    }
}

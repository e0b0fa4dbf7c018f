package com.dranetor.MetafileRenderer;

/** The WMF SaveDC record: pushes the whole drawing state. */
class MetaSaveDcRecord extends WmfRecord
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

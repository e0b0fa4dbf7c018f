package com.dranetor.MetafileRenderer;

/**
 * A WMF object this code does not render (a palette, or a pattern brush from an old Bitmap16). It
 * still takes the lowest free object slot, or every later object index would shift.
 */
class MetaCreateObjectRecord extends WmfRecord
{
    protected boolean readRecord(Metafile metafile)
    {
        metafile.markUnimplementedCommand();
        return true;
    }

    public boolean render(RenderContext rendercontext)
    {
        rendercontext.storeObject(-1, getRecordName());
        return true;
    }
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * The plain WMF header. The payload starts at its Type word, because readPlainHeader keeps the
 * first dword; only NumberOfObjects is used.
 */
class MetaHeaderRecord extends WmfRecord
{
    protected int nObjects;

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            // Type, HeaderSize, Version and the 32-bit Size come before NumberOfObjects.
            readUInt16();
            readUInt16();
            readUInt16();
            readInt32();
            nObjects = readUInt16();
        }
        catch(IOException ex)
        {
            return false;
        }
        metafile.setMaxNObjects(nObjects);
        return true;
    }

    public boolean render(RenderContext rendercontext)
    {
        return true;
    }
}

package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

abstract class PolyPolygonRecord2 extends EmfRecord
{

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            readRectangle();
            int i = readInt32();
            int limit = super.size / 4;
            if(i < 0 || i > limit)
                return false;
            polygons = new Polygon[i];
            int ai[] = new int[i];
            readInt32();
            for(int k = 0; k < polygons.length; k++)
            {
                ai[k] = readInt32();
                if(ai[k] < 0 || ai[k] > limit)
                    return false;
            }

            for(int l = 0; l < polygons.length; l++)
                polygons[l] = readPolygon(ai[l]);

            return true;
        }
        catch(IOException _ex)
        {
            return false;
        }
    }

    protected abstract Polygon readPolygon(int i)
        throws IOException;

    public boolean render(RenderContext rendercontext)
    {
        for(int i = 0; i < polygons.length; i++)
            rendercontext.drawPolyline(polygons[i], false);

        return true;
    }

    public String describe()
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < polygons.length; i++)
        {
            if(i > 0)
                stringbuffer.append(", ");
            stringbuffer.append(polygons[i].getBounds());
        }

        return stringbuffer.toString();
    }

    protected Polygon polygons[];
}

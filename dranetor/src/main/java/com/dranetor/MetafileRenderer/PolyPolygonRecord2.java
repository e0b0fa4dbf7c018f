/*
 * Base for EMF records holding several polylines. It reads a bounding rectangle, a polygon count
 * and one point count per polygon, then has the subclass read each polygon's points. Rendering
 * draws each polygon as a separate polyline, and describe lists each polygon's bounding box.
 */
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
            int polygonCount = readInt32();
            // Counts are capped at a quarter of the payload size: a 40-byte payload allows at most
            // 10 polygons and 10 points per polygon. A negative or larger count rejects the
            // record.
            int limit = super.size / 4;
            if(polygonCount < 0 || polygonCount > limit)
                return false;
            polygons = new Polygon[polygonCount];
            int pointCounts[] = new int[polygonCount];
            // A 32-bit value between the polygon count and the point counts is read only to skip
            // it.
            readInt32();
            for(int i = 0; i < polygons.length; i++)
            {
                pointCounts[i] = readInt32();
                if(pointCounts[i] < 0 || pointCounts[i] > limit)
                    return false;
            }

            // All point counts come before any points, so the points are read in a second pass.
            for(int i = 0; i < polygons.length; i++)
                polygons[i] = readPolygon(pointCounts[i]);

            return true;
        }
        catch(IOException ex)
        {
            return false;
        }
    }

    protected abstract Polygon readPolygon(int pointCount)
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

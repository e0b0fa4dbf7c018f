package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

/**
 * EMF poly-polyline and poly-polygon layout: bounds, shape count, total point count, each shape's
 * point count, then all points as int32 pairs.
 */
abstract class PolyShapeRecord extends EmfRecord
{
    protected Point[] points;
    protected int[] pointCounts;
    protected int shapeCount;

    protected boolean readRecord(Metafile metafile)
    {
        try
        {
            readRectangle();
            shapeCount = readInt32();
            int total = readInt32();
            int limit = size / 4;
            if(shapeCount < 0 || shapeCount > limit || total < 0 || total > limit)
                return false;
            pointCounts = new int[shapeCount];
            for(int i = 0; i < shapeCount; i++)
                pointCounts[i] = readInt32();
            points = new Point[total];
            for(int i = 0; i < total; i++)
                points[i] = readPoint();
            return true;
        }
        catch(IOException ex)
        {
            return false;
        }
    }
}

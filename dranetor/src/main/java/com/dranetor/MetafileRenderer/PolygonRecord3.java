package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

/** An EMF record that contains a polygon. */
class PolygonRecord3 extends PolygonBaseRecord {

    /**
     * count is not checked here; the second argument to readPolygonShort is always false.
     */
    protected Polygon readPoints(int count) throws IOException {
        return readPolygonShort(count, false);
    }
}

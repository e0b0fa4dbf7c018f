/*
 * Reads a bounding rectangle, a point count and the points of one polygon, leaving the point
 * format to subclasses through readPoints. It renders the polygon as a polyline that is open
 * unless a subclass sets closed.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

abstract class PolygonBaseRecord extends EmfRecord
{
    protected Polygon polygon;
    protected boolean closed = false;

    @Override
    protected boolean readRecord(final Metafile metafile) {
        try {
            // The rectangle is read only to move past it; describe uses the polygon's own bounds
            // instead.
            this.readRectangle();
            this.polygon = this.readPoints(this.readInt());
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    protected abstract Polygon readPoints(final int pointCount) throws IOException;

    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.drawPolyline(this.polygon, this.closed);
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.polygon.getBounds());
        return sb.toString();
    }
}

/*
 * Draws the parsed point lists as polylines and fills nothing.
 */
package com.dranetor.MetafileRenderer;

class PolyPolylineRecord extends PolyShapeRecord
{
    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.drawPolyPolyline(this.points, this.pointCounts, this.shapeCount);
        return true;
    }
}

/*
 * Renders the parsed shapes by filling every polygon first and then drawing their outlines, so the
 * outline lies on top of the fill.
 */
package com.dranetor.MetafileRenderer;

class FilledPolyShapeRecord extends PolyShapeRecord
{
    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.fillPolyPolygon(this.points, this.pointCounts, this.shapeCount);
        renderContext.drawPolyPolygon(this.points, this.pointCounts, this.shapeCount);
        return true;
    }
}

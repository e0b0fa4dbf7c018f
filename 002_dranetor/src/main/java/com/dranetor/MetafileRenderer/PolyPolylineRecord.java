package com.dranetor.MetafileRenderer;

class PolyPolylineRecord extends PolyShapeRecord
{
    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.drawPolylines(this.points, this.pointCounts, this.shapeCount, true, false);
        return true;
    }
}

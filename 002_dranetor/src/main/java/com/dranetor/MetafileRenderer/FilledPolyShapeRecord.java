package com.dranetor.MetafileRenderer;

class FilledPolyShapeRecord extends PolyShapeRecord
{
    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.fillShapes(this.points, this.pointCounts, this.shapeCount, true);
        renderContext.strokeShapes(this.points, this.pointCounts, this.shapeCount, true, false);
        return true;
    }
}

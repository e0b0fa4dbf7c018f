package com.dranetor.MetafileRenderer;

class ScaleViewportExtentRecord extends ExtentRecord
{
    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.scaleViewportExtent((double) this.x / this.y, (double) this.cx / this.cy);
        return true;
    }
}

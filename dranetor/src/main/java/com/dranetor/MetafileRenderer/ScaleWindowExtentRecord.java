package com.dranetor.MetafileRenderer;

class ScaleWindowExtentRecord extends ExtentRecord
{
    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.scaleWindowExtent((double) this.x / this.y, (double) this.cx / this.cy);
        return true;
    }
}

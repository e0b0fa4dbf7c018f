/*
 * Scales the viewport extent by the two ratios in double arithmetic, so 3/2 gives 1.5 and a zero
 * denominator gives infinity or NaN.
 */
package com.dranetor.MetafileRenderer;

class ScaleViewportExtentRecord extends ExtentRecord
{
    @Override
    public boolean render(final RenderContext renderContext) {
        renderContext.scaleViewportExtent((double) this.xNum / this.xDenom, (double) this.yNum / this.yDenom);
        return true;
    }
}

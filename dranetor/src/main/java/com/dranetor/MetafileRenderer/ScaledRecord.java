/*
 * Applies the inherited ratios as window-extent scale factors. Casting to double keeps fractions,
 * so 1/2 gives 0.5.
 */
package com.dranetor.MetafileRenderer;

class ScaledRecord extends ScaleRecord
{
  public boolean render(RenderContext rc) {
    rc.scaleWindowExtent((double)xNum/xDenom, (double)yNum/yDenom);
    return true;
  }
}

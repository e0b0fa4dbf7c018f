package com.dranetor.MetafileRenderer;

class ScaledRecord extends RatioRecord
{
  public boolean draw(RenderContext rc) {
    // The cast to double comes before the division, so 1/2 gives 0.5 rather than 0. A zero
    // denominator yields infinity or NaN.
    rc.scale((double)xNumerator/xDenominator, (double)yNumerator/yDenominator);
    return true;
  }
}

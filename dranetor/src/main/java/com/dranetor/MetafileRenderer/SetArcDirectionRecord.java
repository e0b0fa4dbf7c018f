/*
 * Hands the value read by IntValueRecord3 to the canvas and returns the canvas's result.
 */
package com.dranetor.MetafileRenderer;

/** EMF SetArcDirection: 1 counter-clockwise, 2 clockwise. */
class SetArcDirectionRecord extends IntValueRecord3
{
  public boolean render(RenderContext canvas)
  {
    return canvas.setArcDirection(value);
  }
}

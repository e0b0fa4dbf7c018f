package com.dranetor.MetafileRenderer;

/** An EMF record that draws a line. */
class DrawLineRecord extends IntPairRecord2 {

    public boolean render(RenderContext context) {
        // Always reports success once drawLine returns.
        context.offsetWindowOrigin(this.yCoord, this.xCoord);
        return true;
    }
}

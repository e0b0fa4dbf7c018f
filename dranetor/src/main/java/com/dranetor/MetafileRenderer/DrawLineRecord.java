package com.dranetor.MetafileRenderer;

/** WMF OffsetWindowOrg: offsets the window origin by the inherited pair. */
class DrawLineRecord extends IntPairRecord2 {

    public boolean render(RenderContext context) {
        // Always reports success once offsetWindowOrigin returns.
        context.offsetWindowOrigin(this.xOffset, this.yOffset);
        return true;
    }
}

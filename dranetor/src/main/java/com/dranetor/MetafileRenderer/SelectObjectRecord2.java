package com.dranetor.MetafileRenderer;

/** WMF SetViewportOrg: the inherited position becomes the viewport origin. */
class SelectObjectRecord2 extends PointRecord {

    /**
     * Always reports success, whatever setViewportOrigin does with the inherited position.
     */
    public boolean render(RenderContext context) {
        context.setViewportOrigin(position);
        return true;
    }
}

package com.dranetor.MetafileRenderer;

/** WMF SetViewportOrg: the inherited point becomes the viewport origin. */
class SelectObjectRecord2 extends PointRecord {

    /**
     * Always reports success, whatever setViewportOrigin does with the inherited point.
     */
    public boolean render(RenderContext context) {
        context.setViewportOrigin(point);
        return true;
    }
}

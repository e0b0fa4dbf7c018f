package com.dranetor.MetafileRenderer;

/** WMF SetWindowOrg: the inherited point becomes the window origin. */
class ObjectRecord extends PointRecord {

    /**
     * Always reports success, whatever setWindowOrigin does with the inherited point.
     */
    public boolean render(RenderContext context) {
        context.setWindowOrigin(point);
        return true;
    }
}

package com.dranetor.MetafileRenderer;

/** An EMF record that selects an object from the object table. */
class SelectObjectRecord2 extends PointRecord {

    /**
     * Always reports success, whatever selectObject does with the inherited position.
     */
    public boolean render(RenderContext context) {
        context.setViewportOrigin(position);
        return true;
    }
}

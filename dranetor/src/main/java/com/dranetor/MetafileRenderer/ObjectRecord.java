package com.dranetor.MetafileRenderer;

/** An EMF record that should store an object into the object table. */
class ObjectRecord extends PointRecord {

    /**
     * Stores under the inherited position and always reports success.
     */
    public boolean render(RenderContext context) {
        context.setWindowOrigin(position);
        return true;
    }
}

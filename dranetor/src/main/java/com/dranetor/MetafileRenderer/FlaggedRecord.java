package com.dranetor.MetafileRenderer;

/** A polygon list record whose polygons are closed. */
class FlaggedRecord extends PolygonListRecord {

    /**
     * Set in the constructor, so every instance is closed before anything is read.
     */
    public FlaggedRecord() {
        this.closed = true;
    }
}

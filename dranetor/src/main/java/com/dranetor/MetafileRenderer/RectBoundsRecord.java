/*
 * Reads four ints as left, top, right and bottom, and keeps them as separate fields rather than as
 * a Rectangle.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** An EMF record containing a bounds rectangle. */
class RectBoundsRecord extends EmfRecord {

    protected int left, top, right, bottom;

    protected boolean readRecord(Metafile metafile) {
        try {
            // The fields must be read in this order, because each readInt consumes the next value
            // in the stream.
            left = readInt();
            top = readInt();
            right = readInt();
            bottom = readInt();
            return true;
        }
        catch (IOException exc) {
            return false;
        }
    }
    /**
     * Prints the values in read order. For example, 1, 2, 3, 4 means left 1, top 2, right 3,
     * bottom 4.
     */
    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append(left).append(", ");
        sb.append(top).append(", ");
        sb.append(right).append(", ");
        sb.append(bottom);
        return sb.toString();
    }
}

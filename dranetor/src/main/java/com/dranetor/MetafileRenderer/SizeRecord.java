/*
 * Reads one width and height pair into a Dimension; the class adds no render of its own, and
 * describe() prints the Dimension.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.io.IOException;

class SizeRecord extends EmfRecord
{
    protected Dimension size;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.size = this.readDimension();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.size);
        return sb.toString();
    }
}

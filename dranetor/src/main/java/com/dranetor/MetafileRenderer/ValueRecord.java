/*
 * Reads one 32-bit value and, on render, passes it to setMapMode, returning the context's answer
 * as the render result; describe() prints the value.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ValueRecord extends EmfRecord
{
    protected int value;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.value = this.readInt();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        return renderContext.setMapMode(this.value);
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.value);
        return sb.toString();
    }
}

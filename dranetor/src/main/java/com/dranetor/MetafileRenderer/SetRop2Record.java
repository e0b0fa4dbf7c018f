/*
 * Reads a 16-bit mode and, on render, passes it to the render context's setROP2. That call's
 * boolean result becomes the record's render result; describe() prints the mode.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class SetRop2Record extends WmfRecord
{
    protected int mode;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.mode = this.readUnsignedShort();
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        return renderContext.setROP2(this.mode);
    }

    @Override
    public String describe() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.mode);
        return sb.toString();
    }
}

/*
 * Reads one 16-bit value as the background mode. Rendering passes that mode to the context, and
 * the render fails when the context refuses it.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntValueRecord extends WmfRecord
{
	protected int bkMode;

	/**
	 * A truncated record makes this return false and leaves bkMode at 0.
	 */
	protected boolean readRecord(Metafile metafile)
	{
		try {
            bkMode = readShort();
        }
        catch (IOException e) {
            return false;
        }

		return true;
	}

	public boolean render(RenderContext context)
    {
        if (!context.setBkMode(bkMode)) {
            return false;
        }

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(bkMode);

		return sb.toString();
	}
}

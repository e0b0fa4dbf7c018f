package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntValueRecord extends WmfRecord
{
	protected int intValue;

	/**
	 * A truncated record makes this return false and leaves intValue at 0.
	 */
	protected boolean readRecord(Metafile metafile)
	{
		try {
            intValue = readShort();
        }
        catch (IOException e) {
            return false;
        }

		return true;
	}

	/**
	 * Fails only when the context rejects the value.
	 */
	public boolean render(RenderContext context)
    {
        if (!context.setBkMode(intValue)) {
            return false;
        }

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(intValue);

		return sb.toString();
	}
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntValueRecord2 extends EmfRecord
{
	protected int value;

	protected boolean readRecord(Metafile metafile)
	{
		try {
            // Read as a signed 32-bit value: a negative value is relative to the current state.
            value = readInt();
        }
        catch (IOException e) {
            return false;
        }

		return true;
	}

	public boolean render(RenderContext context)
    {
        context.restoreDC(value);

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(value);

		return sb.toString();
	}
}

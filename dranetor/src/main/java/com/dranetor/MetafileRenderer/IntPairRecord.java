package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntPairRecord extends EmfRecord
{
	protected int xValue;
	protected int yValue;

	protected boolean readRecord(Metafile metafile)
	{
		try {
            // Both values are unsigned 16-bit, 0 to 65535. For example, 0xFFFF reads as 65535,
            // never as -1.
            xValue = readInt();
            yValue = readInt();
        }
        catch (IOException e) {
            return false;
        }

		return true;
	}

	public boolean render(RenderContext context)
    {
        // Fails only when the context rejects the position.
        if (!context.setTextJustification(xValue, yValue)) {
            return false;
        }

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(xValue).append(", ");
		sb.append(yValue);

		return sb.toString();
	}
}

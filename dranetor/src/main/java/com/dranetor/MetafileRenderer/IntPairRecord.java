package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntPairRecord extends EmfRecord
{
	protected int breakExtra;
	protected int breakCount;

	protected boolean readRecord(Metafile metafile)
	{
		try {
            // The break extra comes before the break count; both are 32-bit.
            breakExtra = readInt();
            breakCount = readInt();
        }
        catch (IOException e) {
            return false;
        }

		return true;
	}

	public boolean render(RenderContext context)
    {
        // Fails only when the context rejects the values.
        if (!context.setTextJustification(breakExtra, breakCount)) {
            return false;
        }

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(breakExtra).append(", ");
		sb.append(breakCount);

		return sb.toString();
	}
}

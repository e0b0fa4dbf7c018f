package com.dranetor.MetafileRenderer;

import java.io.IOException;

class IntValueRecord2 extends EmfRecord
{
	protected int value;

	protected boolean readRecord(Metafile metafile)
	{
		try {
            // Read as unsigned 16 bits and handed to setByteValue unchanged, so values above 255
            // reach it as they are.
            value = readUnsignedShort();
        }
        catch (IOException e) {
            return false;
        }

		return true;
	}

	public boolean render(RenderContext context)
    {
        context.setByteValue(value);

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(value);

		return sb.toString();
	}
}

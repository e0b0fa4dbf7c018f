package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

class ColorStyleRecord extends WmfRecord
{
    protected int fillFlags;
    protected int penFlags;
    protected int pathFlags;
    protected int textFlags;
    protected int lineWidth;
	protected Color color;

	protected boolean readRecord(Metafile metafile)
	{
		try {
			int penStyle = readUnsignedShort();

			// Each flag group keeps its own nibble in place, unshifted. For example, style 0x12345
			// gives fill 0x10000, text 0x2000, path 0x300 and pen 0x5, while the 0x40 in bits 4 to
			// 7 is dropped.
			fillFlags = penStyle & 0xF0000;
			penFlags = penStyle & 0xF;
			pathFlags = penStyle & 0xF00;
			textFlags = penStyle & 0xF000;

			// Only the pen's width is kept, and it is read before the color.
			lineWidth = readDimensionXY().width;
			color = readColor();
		}
		catch (IOException e) {
			return false;
		}

		return true;
	}

	public boolean render(RenderContext context)
    {
        context.createPen(
            -1,
            fillFlags, penFlags, pathFlags, textFlags,
            lineWidth, color
        );

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(fillFlags).append(", ");
		sb.append(penFlags).append(", ");
		sb.append(pathFlags).append(", ");
		sb.append(textFlags).append(", ");
		sb.append(lineWidth).append(", ");
		sb.append(color);

		return sb.toString();
	}
}

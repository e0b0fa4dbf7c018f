package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

class ColorStyleRecord extends WmfRecord
{
    protected int penType;
    protected int lineStyle;
    protected int endCap;
    protected int join;
    protected int width;
	protected Color color;

	protected boolean readRecord(Metafile metafile)
	{
		try {
			int penStyle = readUnsignedShort();

			// Each flag group keeps its own nibble in place, unshifted. For example, style 0x12345
			// gives type 0x10000, join 0x2000, end cap 0x300 and style 0x5, while the 0x40 in bits
			// 4 to 7 is dropped.
			penType = penStyle & 0xF0000;
			lineStyle = penStyle & 0xF;
			endCap = penStyle & 0xF00;
			join = penStyle & 0xF000;

			// Only the pen's width is kept, and it is read before the color.
			width = readDimensionXY().width;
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
            penType, lineStyle, endCap, join,
            width, color
        );

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(penType).append(", ");
		sb.append(lineStyle).append(", ");
		sb.append(endCap).append(", ");
		sb.append(join).append(", ");
		sb.append(width).append(", ");
		sb.append(color);

		return sb.toString();
	}
}

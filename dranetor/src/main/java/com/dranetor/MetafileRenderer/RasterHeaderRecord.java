package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class RasterHeaderRecord extends BitmapRecord
{
	protected boolean readRecord(Metafile metafile)
	{
		try {
			rasterOp = readInt(); // raster operation

			// PATCOPY, PATINVERT, DSTINVERT, BLACKNESS and WHITENESS
			// come without a bitmap
			boolean useBitmap =
                rasterOp != 15728673
				&& rasterOp != 5898313 && rasterOp != 5570569
				&& rasterOp != 66 && rasterOp != 16711778;

			int srcY = readShort(); // y position of upper left corner
			int srcX = readShort(); // x position of upper left corner
			// This extra value lies between the source corner and the size, so it must be read
			// here to keep the later fields aligned.
			if (!useBitmap) readShort(); // extra value present without a bitmap

			// Height comes before width, and one size serves both rectangles.
			int h = readShort();
			int w = readShort();
			int destY = readShort(); // y position of upper left corner
			int destX = readShort(); // x position of upper left corner

			// destination rectangle
			destRect = new Rectangle(destX, destY, w, h);
			// Source and destination share width and height, so no scaling is implied by the
			// rectangles.
			srcRect = new Rectangle(srcX, srcY, w, h);

			// Without a bitmap the field keeps its previous value.
			if (useBitmap) {
				bitmap = readBitmap(-1, -1);
			}
		}
		catch (IOException e) {
			return false;
		}

		// Both checks run only after a successful read.
		checkBitmap(metafile);
		checkRasterOp(metafile);

		return true;
	}

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(bitmap).append(", ");
		sb.append(srcRect).append(", ");
		sb.append(destRect).append(", ");
		sb.append(rasterOp);

		return sb.toString();
	}
}

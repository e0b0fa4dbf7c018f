/*
 * Reads a bitmap record whose source and destination rectangles are each stored as height, width,
 * y, x after three ignored words, then reads the bitmap and validates it against the metafile.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class FrameRecord extends BitmapRecord
{
	protected boolean readRecord(Metafile metafile)
	{
		try {
			// Three leading words are skipped.
			readShort();
			readShort();
			readShort();
			int h = readShort();
			int w = readShort();
			int y = readShort();
			int x = readShort();
			srcRect = new Rectangle(
				x, y, w, h
			);

			h = readShort();
			w = readShort();
			y = readShort();
			x = readShort();
			destRect = new Rectangle(
				x, y, w, h
			);

			bitmap = readBitmap(-1, -1);
			// the source y is counted from the DIB's bottom row
			srcRect.y = bitmap.getHeight() - srcRect.y - srcRect.height;
		}
		catch (IOException e) {
			return false;
		}

		// A failed read returns before this check.
		checkBitmap(metafile);

		return true;
	}

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(bitmap).append(", ");
		sb.append(srcRect).append(", ");
		sb.append(destRect);

		return sb.toString();
	}
}

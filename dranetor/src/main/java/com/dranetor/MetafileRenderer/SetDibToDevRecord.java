package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * WMF SetDIBitsToDevice: colour usage, scan count, start scan, then the DIB's y and x, height,
 * width, the destination's y and x, and the DIB. The DIB's y is counted from its bottom row.
 */
class SetDibToDevRecord extends BitmapRecord
{
	protected boolean readRecord(Metafile metafile)
	{
		try {
			int usage = readUnsignedShort();
			int scanCount = readUnsignedShort();
			int startScan = readUnsignedShort();
			int srcY = readShort();
			int srcX = readShort();
			int h = readShort();
			int w = readShort();
			int destY = readShort();
			int destX = readShort();
			bitmap = readBitmap(-1, -1);
			destRect = new Rectangle(destX, destY, w, h);
			srcRect = new Rectangle(srcX, bitmap.getHeight() - srcY - h, w, h);
			// palette indexes and partial scan lines are not drawn as they are meant
			if (usage == 1 || startScan != 0 || scanCount != bitmap.getHeight())
				metafile.markUnimplementedCommand();
		}
		catch (IOException e) {
			return false;
		}
		checkBitmap(metafile);
		return true;
	}
}

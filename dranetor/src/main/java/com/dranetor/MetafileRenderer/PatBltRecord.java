package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

/** WMF PatBlt: raster operation, then height, width, y and x of the destination; no bitmap. */
class PatBltRecord extends BitmapRecord
{
	protected boolean readRecord(Metafile metafile)
	{
		try {
			rasterOp = readInt();
			int h = readShort();
			int w = readShort();
			int y = readShort();
			int x = readShort();
			destRect = new Rectangle(x, y, w, h);
		}
		catch (IOException e) {
			return false;
		}
		checkRasterOp(metafile);
		return true;
	}
}

/*
 * Reads a region record, skipping its four leading values and keeping only the rectangles as an
 * Area; rendering hands that area to the context as a new region, with -1 as the first argument.
 */
package com.dranetor.MetafileRenderer;

import java.awt.geom.Area;
import java.io.IOException;

class ClipRegionRecord extends WmfRecord
{
	protected Area area;

	protected boolean readRecord(Metafile metafile)
	{
		try {
			// four values that are skipped; the region follows
			readShort();
			readShort();
			readShort();
			readShort();

			area = readRegionRects();
		}
		catch (IOException e) {
			return false;
		}

		return true;
	}

	public boolean render(RenderContext context)
    {
        context.createRegion(-1, area);

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		// After a failed read, area stays null and the text null is appended.
		sb.append(area == null ? null: area.getBounds());

		return sb.toString();
	}
}

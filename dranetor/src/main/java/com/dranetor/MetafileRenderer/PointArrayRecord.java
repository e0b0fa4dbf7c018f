package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

abstract class PointArrayRecord extends EmfRecord
{
	protected Point[] points;
	protected byte[] pointTypes;

	/**
	 * The count is a 32-bit value. The type bytes follow the whole point
	 * list, one per point, so both arrays have equal length after a successful read.
	 */
	protected boolean readRecord(Metafile metafile)
	{
		try {
			readRectangle();

			int n = readInt();

			points = new Point[n];
			for (int i = 0; i < n; ++i) {
				points[i] = readPointEntry();
			}

			pointTypes = new byte[n];

			readFully(pointTypes);
		}
		catch (IOException e) {
			return false;
		}

		return true;
	}

	protected abstract Point readPointEntry() throws IOException;

    public boolean render(RenderContext context)
    {
        context.polyDraw(points, pointTypes);

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		// Each entry prints as point, then type. Entries are also separated by a comma.
		for (int i = 0; i < points.length; ++i) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(points[i]).append(", ");
			sb.append(pointTypes[i]);
		}

		return sb.toString();
	}
}

package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

abstract class PolygonRecord extends EmfRecord
{
	protected Polygon polygon;

	protected boolean readRecord(Metafile metafile)
	{
		try {
			readRectangle();

			// The count is a 32-bit value. Subclasses decide how each point is encoded.
			polygon = readPolygon(readInt());
		}
		catch (IOException e) {
			return false;
		}

		return true;
	}

	protected abstract Polygon readPolygon(int nPoints)
		throws IOException;

    public boolean render(RenderContext context)
    {
        // The polygon is filled first, then outlined.
        context.fillPolygon(polygon);

        context.drawPolygon(
            polygon
        );

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		// Only the bounds are printed, not the individual points.
		sb.append(polygon.getBounds());

		return sb.toString();
	}
}

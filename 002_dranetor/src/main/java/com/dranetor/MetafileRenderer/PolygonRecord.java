package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

abstract class PolygonRecord extends EmfRecord
{
	protected Polygon polygon;

	protected boolean readRecord(Metafile metafile)
	{
		try {
			skipHeader();

			// The count is unsigned 16-bit. Subclasses decide how each point is encoded.
			polygon = readPolygon(readUnsignedShort());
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
        // Clipping to the polygon happens first, before the polygon is drawn.
        context.clipToPolygon(polygon);

        context.drawPolygon(
            polygon, false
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

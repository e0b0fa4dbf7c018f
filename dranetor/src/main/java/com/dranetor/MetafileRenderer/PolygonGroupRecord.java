package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

/**
 * Layout: polygon count, then every point count, then all points, stored as 16-bit values. The
 * polygons are closed, then filled as one shape (holes follow the poly-fill mode) and outlined.
 */
class PolygonGroupRecord extends WmfRecord {
	protected Polygon[] polygons;

	protected boolean readRecord(Metafile metaFile) {
		try {
			int count = this.readUInt16(); 
			this.polygons = new Polygon[ count ];
			int[] pointCounts = new int[ count ];
			for (int i = 0; i < this.polygons.length; i++) 
				{
				pointCounts[ i ] = this.readUInt16();
				}
			for (int i = 0; i < this.polygons.length; i++) 
				{
				this.polygons[ i ] = this.readPolygonShort( pointCounts[ i ], true );
				}
			}
		catch (IOException ex) 
			{
			return false;
			}
		return true;
		}

	public boolean render(RenderContext core) 
		{
		core.fillPolyPolygon( this.polygons );
		core.drawPolyPolygon( this.polygons );
		return true;
		}

	public String describe() 
		{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < this.polygons.length; i++) 
			{
			if (i > 0) 
				buffer.append( ", " );
			buffer.append( this.polygons[ i ].getBounds() );
			}
		return buffer.toString();
		}
	}

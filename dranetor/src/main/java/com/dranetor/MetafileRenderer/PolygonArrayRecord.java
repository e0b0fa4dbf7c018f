/*
 * Parses a group of polygons whose point width is left to subclasses through readPolygon. The
 * layout is a bounding rectangle, a polygon count, one more 32-bit value, every point count, and
 * then the points of each polygon in turn. Rendering fills the group and then outlines it.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Polygon;
import java.io.IOException;

abstract class PolygonArrayRecord extends EmfRecord {
	protected Polygon[] polygons;

	 protected boolean readRecord( Metafile metaFile ) {
		 try  {
			// The bounding rectangle is read only to move past it and is not kept.
			this.readRectangle();
			int count = this.readInt32();
			byte[] data = this.getData();
			int available = (data == null) ? 0 : data.length;
			// Each point count takes four bytes, so the count can't exceed the payload length
			// divided by four. With a 40-byte payload, at most 10 polygons pass.
			if (count < 0 || count > available / 4)
				throw new IOException( "Invalid polygon count: " + count );
			this.polygons = new Polygon[ count ];
			int[] pointCounts = new int[ count ];
			// This 32-bit value is skipped; the per-polygon counts that follow drive the reads.
			this.readInt32();
			for (int i = 0; i < this.polygons.length; i++) 
				{
				pointCounts[ i ] = this.readInt32();
				}
			// All counts must be read before any points, because the points follow the whole count
			// list in the payload.
			for (int i = 0; i < this.polygons.length; i++) 
				{
				this.polygons[i] = this.readPolygon( pointCounts[ i ] );
				}
	 }
	 catch (IOException ex) {
	 return false;
	 }
		return true;
	}

	protected abstract Polygon readPolygon( int pointCount ) throws IOException;

	public boolean render(RenderContext core) {
	  core.fillPolyPolygon(this.polygons);
	  core.drawPolyPolygon(this.polygons);
	  return true;
	}

	public String describe() {
	StringBuffer buffer = new StringBuffer();
	 for (int i = 0; i < this.polygons.length; i++) {
	  if (i > 0)
			buffer.append(", ");
		buffer.append(this.polygons[ i ].getBounds());
		}
		return buffer.toString();
	 }
}

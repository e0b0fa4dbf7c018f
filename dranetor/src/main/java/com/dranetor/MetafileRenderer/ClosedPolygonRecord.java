/*
 * Marks a PolygonRecord3 as closed by setting the inherited flag at construction.
 */
package com.dranetor.MetafileRenderer;

class ClosedPolygonRecord extends PolygonRecord3 {
	public ClosedPolygonRecord()
    {
	 this.closed = true;
	}

	}

package com.dranetor.MetafileRenderer;

/**
 * PolygonRecord with closed set before any read happens.
 */
class ClosedPolygonRecord extends PolygonRecord {
	public ClosedPolygonRecord()
    {
	 this.closed = true;
	}

	}

package com.dranetor.MetafileRenderer;

/**
 * Same point data as SetPointRecord, but passed to lineTo.
 */
class RenderPointRecord extends PointRecord {
	public boolean render(Graphics2DRenderer core) {
	 core.lineTo(this.point);
	 return true;
	}
}

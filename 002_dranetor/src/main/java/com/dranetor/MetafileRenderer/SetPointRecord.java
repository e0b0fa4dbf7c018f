package com.dranetor.MetafileRenderer;

/**
 * Moves the current point rather than drawing to it.
 */
class SetPointRecord extends PointRecord {
	public boolean render(Graphics2DRenderer core) {
 core.moveTo(this.point);
 return true;
	}
}

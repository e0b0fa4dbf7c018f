package com.dranetor.MetafileRenderer;

/**
 * Intersects the clip with the rectangle as read, already normalized.
 */
class RenderRectangleValueRecord extends RectangleValueRecord {
	public boolean render(RenderContext core) {
 core.intersectClipRect(this.rectangle);
 return true;
	}
}

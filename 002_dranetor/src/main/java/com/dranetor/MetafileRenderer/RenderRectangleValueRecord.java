package com.dranetor.MetafileRenderer;

/**
 * Draws the rectangle as read, already normalized.
 */
class RenderRectangleValueRecord extends RectangleValueRecord {
	public boolean render(Graphics2DRenderer core) {
 core.drawRectangle(this.rectangle);
 return true;
	}
}

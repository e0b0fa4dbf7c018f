package com.dranetor.MetafileRenderer;

/**
 * Hands the rectangle to applyRectangle and always reports success.
 */
class RenderRectangleRecord extends RectangleRecord {
	public boolean render(Graphics2DRenderer core) {
  core.applyRectangle(this.rectangle);
  return true;
 }
}

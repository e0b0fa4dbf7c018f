package com.dranetor.MetafileRenderer;

/**
 * Hands the rectangle to excludeClipRect and always reports success.
 */
class RenderRectangleRecord extends RectangleRecord {
	public boolean render(RenderContext core) {
  core.excludeClipRect(this.rectangle);
  return true;
 }
}

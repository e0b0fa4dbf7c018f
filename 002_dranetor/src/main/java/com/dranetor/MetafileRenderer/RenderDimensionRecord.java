package com.dranetor.MetafileRenderer;

/**
 * The size read, height first, becomes the viewport extent.
 */
class RenderDimensionRecord extends DimensionRecord {
	public boolean render(Graphics2DRenderer core) {
  core.setViewportExt(this.size);
  return true;
	}
}

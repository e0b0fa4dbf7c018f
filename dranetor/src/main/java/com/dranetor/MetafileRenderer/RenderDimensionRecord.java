/*
 * Sets the viewport extent to the size that was read, and always reports success.
 */
package com.dranetor.MetafileRenderer;

class RenderDimensionRecord extends DimensionRecord {
	public boolean render(RenderContext core) {
  core.setViewportExtent(this.size);
  return true;
	}
}

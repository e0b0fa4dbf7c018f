/*
 * Draws a line to the point that was read, and always reports success.
 */
package com.dranetor.MetafileRenderer;

class RenderPointRecord extends PointLRecord {
	public boolean render(RenderContext core) {
	 core.lineTo(this.point);
	 return true;
	}
}

/*
 * Moves the current position to the point that was read, and always reports success.
 */
package com.dranetor.MetafileRenderer;

class SetPointRecord extends PointLRecord {
	public boolean render(RenderContext core) {
 core.moveTo(this.point);
 return true;
	}
}

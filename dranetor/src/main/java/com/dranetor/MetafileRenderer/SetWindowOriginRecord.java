/*
 * Passes the point read by PointLRecord to setWindowOrigin and always succeeds.
 */
package com.dranetor.MetafileRenderer;

/** EMF SetWindowOriginEx. */
class SetWindowOriginRecord extends PointLRecord {
	public boolean render(RenderContext canvas) {
 canvas.setWindowOrigin(this.point);
 return true;
	}
}

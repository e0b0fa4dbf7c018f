/*
 * Passes the point read by PointLRecord to setViewportOrigin and always succeeds.
 */
package com.dranetor.MetafileRenderer;

/** EMF SetViewportOriginEx. */
class SetViewportOriginRecord extends PointLRecord {
	public boolean render(RenderContext canvas) {
 canvas.setViewportOrigin(this.point);
 return true;
	}
}

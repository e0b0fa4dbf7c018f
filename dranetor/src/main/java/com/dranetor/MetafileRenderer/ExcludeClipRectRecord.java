package com.dranetor.MetafileRenderer;

/** EMF ExcludeClipRect: the rectangle read is taken out of the clip. */
class ExcludeClipRectRecord extends RectangleValueRecord {
	public boolean render(RenderContext canvas) {
 canvas.excludeClipRect(this.rectangle);
 return true;
	}
}

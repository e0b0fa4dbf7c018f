/*
 * Reads a brush description with 16-bit style and hatch fields from a WMF payload and, when
 * rendered, creates that brush through the render context.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

/**
 * Layout: uint16 brush style, four-byte color, uint16 hatch.
 * createBrush gets -1 where PaintRecord passes its index.
 */
class PenRecord extends WmfRecord {
	protected int brushStyle;
	protected Color color;
	protected int hatch;

	protected boolean readRecord(Metafile metaFile) {
	try {
	  this.brushStyle = this.readUInt16();
	  this.color = this.readColor();
	  this.hatch = this.readUInt16();
	     }
	catch (IOException ex) {
	   // A payload shorter than the eight bytes read above fails the record here.
	   return false;
		}
	 return true;
	   }

	public boolean render(RenderContext core) {
	 core.createBrush(-1, this.brushStyle, this.color, this.hatch);
	 // Always true; any result of createBrush is dropped.
	 return true;
		}

	public String describe() {
	StringBuffer buffer = new StringBuffer();
	 buffer.append(this.brushStyle).append(", ");
	 buffer.append(this.color).append(", ");
	 buffer.append(this.hatch);
	 return buffer.toString();
	}
}

package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

/**
 * Layout: uint16 brush style (kept in width), four-byte color, uint16 hatch (kept in style).
 * createBrush gets -1 where PaintRecord passes x.
 */
class PenRecord extends WmfRecord {
	protected int width;
	protected Color color;
	protected int style;

	protected boolean readRecord(Metafile metaFile) {
	try {
	  this.width = this.readUInt16();
	  this.color = this.readColor();
	  this.style = this.readUInt16();
	     }
	catch (IOException ex) {
	   return false;
		}
	 return true;
	   }

	public boolean render(RenderContext core) {
	 core.createBrush(-1, this.width, this.color, this.style);
	 return true;
		}

	public String describe() {
	StringBuffer buffer = new StringBuffer();
	 buffer.append(this.width).append(", ");
	 buffer.append(this.color).append(", ");
	 buffer.append(this.style);
	 return buffer.toString();
	}
}

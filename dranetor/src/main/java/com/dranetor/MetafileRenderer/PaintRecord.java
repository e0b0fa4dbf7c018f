/*
 * Reads a brush definition from an EMF payload and, when rendered, asks the render context to
 * create a brush at the stored index. render hands the context to getPaint, so an override can
 * build its paint from it.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Paint;
import java.io.IOException;

/**
 * Layout: int32 index, int32 brush style, four-byte color, int32 hatch. Subclasses can override getPaint to
 * supply a different paint.
 */
class PaintRecord extends EmfRecord {
	protected int index, style;
	protected Paint paint;
	protected int hatch;

	protected boolean readRecord(Metafile metaFile) {
		try {
		  this.index = this.readInt32();
		  this.style = this.readInt32();
		  this.paint = this.readColor();
		  this.hatch = this.readInt32();
			}
		catch (IOException ex) {
			// A short payload fails the whole record, and fields read before the failure keep
			// their new values.
			return false;
			}
		  return true;
		}

	public boolean render( RenderContext core ) 
		{
		core.createBrush( this.index, this.style, this.getPaint( core ), this.hatch );
		// Always true, whatever createBrush does.
		return true;
		}

	protected Paint getPaint( RenderContext core ) 
		{
		return this.paint;
		}

	public String describe() 
		{
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.index).append(", ");
		buffer.append(this.style).append(", ");
		buffer.append(this.paint).append(", ");
		buffer.append(this.hatch);
		return buffer.toString();
		}
	}

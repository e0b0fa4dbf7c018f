package com.dranetor.MetafileRenderer;

import java.awt.Paint;
import java.io.IOException;

/**
 * Layout: int32 x, int32 y, four-byte color, int32 mode. Subclasses can override getPaint to
 * supply a different paint.
 */
class PaintRecord extends EmfRecord {
	protected int x, y;
	protected Paint paint;
	protected int mode;

	protected boolean readRecord(Metafile metaFile) {
		try {
		  this.x = this.readInt32();
		  this.y = this.readInt32();
		  this.paint = this.readColor();
		  this.mode = this.readInt32();
			}
		catch (IOException ex) {
			return false;
			}
		  return true;
		}

	public boolean render( RenderContext core ) 
		{
		core.createBrush( this.x, this.y, this.getPaint( core ), this.mode );
		return true;
		}

	protected Paint getPaint( RenderContext core ) 
		{
		return this.paint;
		}

	public String describe() 
		{
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.x).append(", ");
		buffer.append(this.y).append(", ");
		buffer.append(this.paint).append(", ");
		buffer.append(this.mode);
		return buffer.toString();
		}
	}

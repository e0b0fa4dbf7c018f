/*
 * Reads one color and, when rendered, makes it the background color, returning setBkColor's
 * result.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

/**
 * Same four-byte color layout as ColorRecord, in an EMF record.
 */
class ColorValueRecord extends EmfRecord {
	protected Color color;

	protected boolean readRecord(Metafile metaFile) {
		try {
		  this.color = this.readColor();
			}
		catch (IOException ex1) {
			// Without four payload bytes, readColor throws, the read fails and color keeps its old
			// value.
			return false;
			}
		  return true;
		}

	public boolean render( RenderContext core ) {
		return core.setBkColor( this.color );
		}
	public String describe() {
	  StringBuffer buffer = new StringBuffer();
	  buffer.append(this.color);
	  return buffer.toString();
		}
	}

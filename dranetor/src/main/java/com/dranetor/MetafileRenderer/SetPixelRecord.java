/*
 * Reads a colour and then a position, and on render sets that one pixel in the context to the
 * colour.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

class SetPixelRecord extends WmfRecord {
	protected Point position;
	protected Color color;

	protected boolean readRecord(Metafile metaFile) {
		try {
	    // The colour is stored ahead of the position, so swapping these reads would misparse both.
	    this.color = readColor();
	      this.position = readPointYX();
	 }
	    catch (IOException ex) {
			return false;
			}
		return true;
		}

	 public boolean render(RenderContext core) {
	    core.setPixel(position,color);
	    return true;
			}

	 public String describe() {
	    StringBuffer buffer = new StringBuffer();
	    buffer.append(this.position).append(", ");
	    buffer.append(this.color);
	    return buffer.toString();
			}
	}

/*
 * Reads one rectangle of four 32-bit edges, normalized by readRectangle, for subclasses to render.
 * A failed read returns false, and describe prints the rectangle.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class RectangleValueRecord extends EmfRecord {
	protected Rectangle rectangle;

	protected boolean readRecord(Metafile metaFile) {
		try {
  this.rectangle = this.readRectangle();
    }
  catch (IOException ex) {
  return false;
    }
  return true;
}

public String describe() {
 StringBuffer buffer = new StringBuffer();
  buffer.append(this.rectangle);
  return buffer.toString();
}
}

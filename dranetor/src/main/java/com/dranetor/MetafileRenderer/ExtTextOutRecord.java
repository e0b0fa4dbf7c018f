/*
 * Parses a text-output record: a position stored y first, a byte length, option bits, optional
 * bounds, then the ANSI text. Certain option bits make the metafile record that it has
 * unimplemented features.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ExtTextOutRecord extends TextRecord {
 protected boolean readRecord(Metafile metaFile) {
	try {
	  this.position = this.readPointYX();
	  int length = this.readUInt16();
	  this.textOptions = this.readUInt16();
	 // the bounds are present only when one of these option bits is set
	 if ((this.textOptions & 6) != 0)
	   this.bounds = this.readRectangleShort();
	  this.text = this.readAnsiString(length);
	  }
	catch (IOException ex) {
	  return false;
	  }

	// These flags are checked only after a full read. An empty string does not mark glyph-index
	// use even when bit 0x10 is set.
	if ((this.textOptions & 0x10) != 0 && this.text.length() > 0) {
	  metaFile.markUsesGlyphIndexes();
	  metaFile.markUnimplementedCommand();
	    }
	if ((this.textOptions & 0x2080) != 0)
	  metaFile.markUnimplementedCommand();

	  return true;
}
}

/*
 * Reads one colour, then sets it as the context's background colour on render.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.io.IOException;

class SetBkColorRecord extends WmfRecord {
	protected Color color;
	protected boolean readRecord(Metafile metaFile) {
		try {
			  this.color = this.readColor();
			}
			catch (IOException ex) {
				return false;
			}
		return true;
		}
		public boolean render(RenderContext core) {
			// Unlike records that always return true, this passes on setBkColor's own success
			// flag.
			return core.setBkColor(this.color);
		}
		public String describe() {
			StringBuffer buffer = new StringBuffer();
			buffer.append(this.color);
			return buffer.toString();
		}
}

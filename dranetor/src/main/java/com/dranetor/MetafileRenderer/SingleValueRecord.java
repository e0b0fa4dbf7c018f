/*
 * Reads one 32-bit value from an EMF payload and passes it unchanged to the background-mode
 * setting when rendered.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class SingleValueRecord extends EmfRecord {
	protected int value;

 /**
  * One int32, handed to setBkMode; render returns what setBkMode returns.
  */
 protected boolean readRecord(Metafile metaFile) {
	 try {
	  this.value = this.readInt32(); 
	      }
	 catch (IOException ex) {
			// Fewer than four payload bytes, or none at all, fail the read.
			return false;
			}
	return true;
	}
	public boolean render(RenderContext core) {
	 return core.setBkMode(this.value);
	}
	public String describe() {
	  StringBuffer buffer = new StringBuffer();
	  buffer.append(this.value);
	  return buffer.toString();
	}
}

/*
 * Reads one object index from an EMF payload and selects that object when rendered.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * int32 object index; render returns selectObject's result.
 */
class SelectIndexRecord extends EmfRecord {
	protected int index;

	protected boolean readRecord(Metafile metaFile) {
	try {
	  this.index = this.readInt32();
		}
	catch (IOException ex) {
			return false;
			}
	return true;
	}

	public boolean render(RenderContext core) {
	  // The flag is always false here, where FlaggedValueRecord takes it from the top bit of its
	  // value.
	  return core.selectObject( false, this.index );
		}

	public String describe() {
	  StringBuffer buffer = new StringBuffer();
	  buffer.append(this.index);
	  return buffer.toString();
		}
}

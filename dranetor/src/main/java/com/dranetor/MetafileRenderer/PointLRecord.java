/*
 * Reads one point for EMF records; describe shows it.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.io.IOException;

/**
 * Two int32 values, x then y.
 */
class PointLRecord extends EmfRecord {
 protected Point point;

 protected boolean readRecord(Metafile metaFile) {
	 try {
	      this.point = this.readPoint();
	  }
	 catch (IOException ex) {
		// A short read makes the record unreadable.
		return false;
		}
	    return true;
	}
	public String describe() {
	 StringBuffer buffer = new StringBuffer();
	 buffer.append(this.point);
	 return buffer.toString();
	    }
}

/*
 * Reads one size stored as two 16-bit values, height before width, into size for subclasses to
 * use. A failed read returns false, and describe prints the Dimension.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.io.IOException;

class DimensionRecord extends WmfRecord {
	protected Dimension size;
	protected boolean readRecord( Metafile metaFile ) {
		try 
		  {
		  this.size = this.readDimensionYX();
		  }
		catch (IOException ex) 
			{
			return false;
			}
		return true;
		}

	public String describe() 
		{
		StringBuffer buffer = new StringBuffer();
		buffer.append( this.size );
		return buffer.toString();
		}
	}

/*
 * Splits a 32-bit value into its top bit and the remaining 31 bits. Rendering passes both to
 * selectObject and returns whatever that call reports.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class FlaggedValueRecord extends EmfRecord 
	{
	protected boolean flag;
	protected int value;

	protected boolean readRecord(Metafile metaFile) 
		{
		try 
			{
			this.value = this.readInt32();
			// For example, 0x80000005 gives flag true and value 5, while 0x00000005 gives flag
			// false and value 5.
			this.flag = (this.value & 0x80000000) != 0;
			this.value &= 0x7FFFFFFF;
			}
		catch (IOException ex) 
			{
			return false;
			}
		return true;
		}

	public boolean render(RenderContext core) 
		{
		return core.selectObject(this.flag, this.value);
		}

	public String describe() 
		{
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.flag).append(", ");
		buffer.append(this.value);
		return buffer.toString();
		}
	}

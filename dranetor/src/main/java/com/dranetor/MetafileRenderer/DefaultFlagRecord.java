/*
 * Reads points exactly like its parent, but with closed set true.
 */
package com.dranetor.MetafileRenderer;

class DefaultFlagRecord extends CharPointArrayRecord
{
	public DefaultFlagRecord()
	{
		closed = true;
	}
}

/*
 * Reads a record that holds a single rectangle in the reversed order that readRectangleReversed
 * expects, and defines no rendering of its own.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Rectangle;
import java.io.IOException;

class RectangleRecord extends WmfRecord
{
	protected Rectangle rectangle;

	protected boolean readRecord(Metafile metafile)
	{
		try {
			rectangle = readRectangleReversed();
		}
		catch (IOException e) {
			return false;
		}

		return true;
	}

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(rectangle);

		return sb.toString();
	}
}

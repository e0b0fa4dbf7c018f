/*
 * Reads a 14-byte header ahead of bitmap data, keeps only the size of what follows, and draws
 * nothing.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ExtraHeaderRecord extends BmpReader
{
  /**
   * Bytes that follow the header; a stored total of 1078 gives 1064.
   */
  protected int bitmapSize;


  public int getSize()
  {
    return bitmapSize;
  }

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      readUInt16();
      bitmapSize = readInt() - 14; // excludes the 14 header bytes read here
      readUInt16();
      readUInt16();
      readInt();
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    return true;
  }
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ExtraHeaderRecord extends BmpReader
{
  protected int size;


  public int getSize()
  {
    return size;
  }

  protected boolean parse(Metafile mf)
  {
    try
    {
      // The fields are 2+4+2+2+4 bytes; a stored total of 1078 gives a size of 1064.
      readWord();
      size = readInt() - 14; // excludes the 14 header bytes read here
      readWord();
      readWord();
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

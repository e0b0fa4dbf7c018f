package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Variant whose strings are read as UTF-16 with readChars.
 */
class StringRecord2 extends CountedRecord
{
  protected String readText(int textLength) throws IOException
  {
    return readChars(textLength);
  }
}

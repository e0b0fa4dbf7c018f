package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Variant whose strings are read as UTF-16 with readChars.
 */
class StringRecord extends FixedCountRecord
{
  protected String readText(int textLength) throws IOException
  {
    return readChars(textLength);
  }
}

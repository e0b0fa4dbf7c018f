package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Variant whose strings are read as ANSI strings (readAnsiString) instead of UTF-16 (readChars).
 */
class TextStringRecord extends FixedCountRecord
{
  protected String readText(int textLength) throws IOException
  {
    return readAnsiString(textLength);
  }
}

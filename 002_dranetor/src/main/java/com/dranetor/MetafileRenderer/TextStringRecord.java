package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Variant whose strings are read with readStringAt instead of readFixedString.
 */
class TextStringRecord extends FixedCountRecord
{
  protected String readText(int textLength) throws IOException
  {
    return readStringAt(textLength);
  }
}

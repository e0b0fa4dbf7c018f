package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Variant whose strings are read with readFixedString.
 */
class StringRecord2 extends StringRecordBase
{
  protected String readText(int textLength) throws IOException
  {
    return readFixedString(textLength);
  }
}

/*
 * Text record base that adds readCount, which reads a count as a 32-bit integer.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

abstract class CountedRecord extends TextRecordBase
{
    protected int readCount()
        throws IOException
    {
        return readInt32();
    }
}

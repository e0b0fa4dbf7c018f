/*
 * Fixes the count at 1 without reading anything from the record.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

abstract class FixedCountRecord extends TextRecordBase
{
    @Override
    protected int readCount() throws IOException {
        return 1;
    }
}

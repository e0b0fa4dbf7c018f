package com.dranetor.MetafileRenderer;

import java.io.IOException;

/** An EMF record that reads its name as a string. */
class NamedRecord extends CountedRecord {

    /**
     * size goes straight to readAnsiString; nothing here checks it.
     */
    protected String readText(int size) throws IOException {
        return readAnsiString(size);
    }
}

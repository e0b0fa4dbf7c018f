package com.dranetor.Utilities;

import java.io.IOException;

/** Input with a byte position that can be read and set. */
public interface SeekableInput {
    /** The 0-based position of the next byte to read. */
    int getCurByteN() throws IOException;
    /** Sets the position of the next byte to read. */
    void seek(int position) throws IOException;
}

package com.dranetor.Utilities;

import java.io.IOException;

/** Little-endian reads of the fixed-width values in metafile and bitmap data. */
public interface BinaryReader {
    /** Four bytes as an unsigned value, 0..4294967295. */
    long readUnsignedInt() throws IOException;
    /** Eight bytes, the low unsigned half first. */
    long readInt64() throws IOException;
    int readInt32() throws IOException;
    /** Two bytes as an unsigned value, 0..65535. */
    int readUInt16() throws IOException;
    /** Two bytes as a signed value, -32768..32767. */
    int readInt16() throws IOException;
    /** One byte as an unsigned value, 0..255. */
    int readUInt8() throws IOException;
    /** One byte as stored, sign-extended: -128..127. */
    int readRawByte() throws IOException;
}

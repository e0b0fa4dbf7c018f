package com.dranetor.Utilities;

import java.io.IOException;

/**
 * Reads values of a fixed bit width from a ByteArrayReader, high bits first, so the leftmost
 * pixel of a byte comes first. EOFException from the reader passes through.
 */
public class BitReader {
    private ByteArrayReader reader;
    private int bits;
    private int current;
    private int bitsLeft;

    public BitReader(ByteArrayReader reader, int bits) {
        this.reader = reader;
        this.bits = bits;
    }
    /** Returns the next value, 0..2^bits-1. */
    public int readBits() throws IOException {
        int value = 0;
        for (int n = 0; n < bits; n++) {
            if (bitsLeft == 0) {
                current = reader.readUInt8();
                bitsLeft = 8;
            }
            bitsLeft--;
            value = (value << 1) | ((current >> bitsLeft) & 1);
        }
        return value;
    }
    /** Returns the next whole byte, 0..255, dropping the unread bits of a partly read one. */
    public int readAlignedByte() throws IOException {
        bitsLeft = 0;
        return reader.readUInt8();
    }
    /** Drops the unread bits of a partly read byte; does nothing on a byte boundary. */
    public void alignToByte() {
        bitsLeft = 0;
    }
}

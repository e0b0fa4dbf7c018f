package com.dranetor.Utilities;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

/**
 * Little-endian reader over a byte array or a DataInput. The DataInput methods read little-endian
 * too, unlike java.io.DataInput's own contract, because metafile and bitmap data is little-endian.
 * A read past the end throws EOFException.
 */
public class ByteArrayReader implements BinaryReader, DataInput, SeekableInput {
    private byte[] data;
    private DataInput in;
    private int position;

    /** Reads the array from index 0; seek moves anywhere in it. */
    public ByteArrayReader(byte[] data) {
        this.data = data;
    }
    /** Reads from the input's current place, which counts as position 0; seek moves only forward. */
    public ByteArrayReader(DataInput in) {
        this.in = in;
    }
    public int getCurByteN() {
        return position;
    }
    /**
     * A position past the end of an array is allowed, and the next read throws EOFException. On a
     * DataInput the bytes up to the position are skipped.
     */
    public void seek(int position) throws IOException {
        if (position < 0) {
            throw new IOException("Negative position " + position);
        }
        if (data != null) {
            this.position = position;
        }
        else {
            if (position < this.position) {
                throw new IOException("Cannot seek back to " + position + " from " + this.position);
            }
            if (skipBytes(position - this.position) < position - this.position) {
                throw new EOFException();
            }
        }
    }
    public void close() throws IOException {
        data = null;
        in = null;
    }

    public int readUInt8() throws IOException {
        if (data != null) {
            if (position >= data.length) {
                throw new EOFException();
            }
            return data[position++] & 0xff;
        }
        if (in == null) {
            throw new EOFException();
        }
        int value = in.readUnsignedByte();
        position++;
        return value;
    }
    public int readRawByte() throws IOException {
        return (byte) readUInt8();
    }
    public int readUInt16() throws IOException {
        int low = readUInt8();
        return low | (readUInt8() << 8);
    }
    public int readInt16() throws IOException {
        return (short) readUInt16();
    }
    public int readInt32() throws IOException {
        int low = readUInt16();
        return low | (readUInt16() << 16);
    }
    public long readUnsignedInt() throws IOException {
        return readInt32() & 0xffffffffL;
    }
    public long readInt64() throws IOException {
        long low = readUnsignedInt();
        return low | ((long) readInt32() << 32);
    }

    public boolean readBoolean() throws IOException {
        return readUInt8() != 0;
    }
    public byte readByte() throws IOException {
        return (byte) readUInt8();
    }
    public int readUnsignedByte() throws IOException {
        return readUInt8();
    }
    public short readShort() throws IOException {
        return (short) readUInt16();
    }
    public int readUnsignedShort() throws IOException {
        return readUInt16();
    }
    /** One UTF-16LE code unit. */
    public char readChar() throws IOException {
        return (char) readUInt16();
    }
    public int readInt() throws IOException {
        return readInt32();
    }
    public long readLong() throws IOException {
        return readInt64();
    }
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt32());
    }
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readInt64());
    }
    public void readFully(byte[] array) throws IOException {
        readFully(array, 0, array.length);
    }
    public void readFully(byte[] array, int offset, int length) throws IOException {
        for (int i = 0; i < length; i++) {
            array[offset + i] = (byte) readUInt8();
        }
    }
    /** Skips up to count bytes, fewer at the end of the data, and returns how many. */
    public int skipBytes(int count) throws IOException {
        int skipped = 0;
        if (data != null) {
            skipped = Math.max(0, Math.min(count, data.length - position));
        }
        else if (in != null) {
            skipped = in.skipBytes(count);
        }
        position += skipped;
        return skipped;
    }
    /** Not implemented: metafile text is read through readChar and readUInt8. */
    public String readLine() throws IOException {
        throw new IOException("'DataInput.readLine' not implemented.");
    }
    /** Not implemented: metafile text is read through readChar and readUInt8. */
    public String readUTF() throws IOException {
        throw new IOException("'DataInput.readUTF' not implemented.");
    }
}

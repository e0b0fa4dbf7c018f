package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.IOException;

/** Knows how to read a Windows BMP file as a Metafile. */
class BmpReader extends RecordBase {

    /**
     * Compared against the record type by getRecordName and createInstance, so it must stay distinct
     * from DEFINITION_TYPE.
     */
    public static final int BITMAP_SIGNATURE = 0x4d42;
    public static final int DEFINITION_TYPE = 0;

    protected BmpReader() {
    }
    /** Reads the bitmap and adds the resulting records to the metafile. */
    public static boolean readBitmap(DataInput input, Metafile metafile) {
        // The file header must be read first, because its getSize() gives the size used to read
        // the definition record.
        ExtraHeaderRecord fileHeader = readFileHeader(input, metafile);
        if (fileHeader == null) return false;
        // The header is added to the metafile before the definition is read, so a failed
        // definition still leaves the header in the metafile.
        metafile.addRecord(fileHeader);
        DibRecord definition = readDefinition( input, metafile, fileHeader.getSize());
        if (definition == null) return false;
        metafile.addRecord(definition);
        return true;
    }
    public static ExtraHeaderRecord readFileHeader(DataInput input, Metafile metafile) {
        try {
            ExtraHeaderRecord record = new ExtraHeaderRecord();
            record.type = BITMAP_SIGNATURE;
            // The file header is read with a fixed size of 14, while the definition takes its
            // size from the header.
            record.size = 14;
            record.headerSize = 0;
            record.readData(input);
            if (record.readRecord(metafile)) {
                // Clears the record's data once readRecord() has parsed it; only the parsed fields stay
                // with the record.
                record.setData(null);
                return record;
            }
            System.err.println("Couldn't initialize: " + record.getRecordName());
            return null;
        }
        catch(IOException exc) {
            System.err.println("Couldn't read BMP file header.");
            return null;
        }
    }
    public static DibRecord readDefinition(
        DataInput input, Metafile metafile, int bitmapSize)
    {
        try {
            DibRecord record = new DibRecord();
            record.type = DEFINITION_TYPE;
            // Here size carries the size reported by the file header.
            record.size = bitmapSize;
            record.headerSize = 0;
            record.readData(input);
            if (record.readRecord(metafile)) {
                record.setData(null);
                return record;
            }
            System.err.println("Couldn't initialize: " + record.getRecordName());
            return null;
        }
        catch(IOException exc) {
            System.err.println("Couldn't read BMP definition.");
            return null;
        }
    }
    /** Returns the name of this record type for debugging output. */
    protected String getRecordName() {
        // Any other type gives null, which the error messages print as "null".
        switch(type) {
            case DEFINITION_TYPE :
                return "BitmapDefinition";
            case BITMAP_SIGNATURE :
                return "BitmapFileHeader";
            default :
                return null;
        }
    }
    /** Creates the specialized record object. */
    protected BmpReader createInstance() {
        // Any other type yields null, so callers must check the result before using it.
        switch(type) {
            case DEFINITION_TYPE :
                return new DibRecord();
            case BITMAP_SIGNATURE :
                return new ExtraHeaderRecord();
            default :
                return null;
        }
    }
}

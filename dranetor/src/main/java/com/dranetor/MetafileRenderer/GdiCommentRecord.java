/*
 * Reads a run of comment records from a little-endian stream, each with a 12-byte header, and adds
 * each one to the metafile. For each record, readRecord reads the header and raw payload into a
 * plain instance, replaces it with the result of copy, lets that record parse its payload, then
 * clears the raw data. createInstance maps four type codes to record classes.
 */
package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

class GdiCommentRecord extends RecordBase
{
  public static final int WINDOWS_METAFILE_ID     = 0x43494447;
  public static final int WINDOWS_METAFILE_ID_ALT = 0x80000001;
  public static final int BEGIN_GROUP_ID          = 0x00000002;
  public static final int END_GROUP_ID            = 0x00000003;
  public static final int MULTI_FORMATS_ID        = 0x40000004;


  protected GdiCommentRecord()
  {
  }

  public static boolean readRecords(DataInput in, Metafile mf)
    throws IOException
  {
    // Stops when readRecord returns null, which happens at a clean end of input or when a record
    // fails to parse; either way the result is true.
    for (;;)
    {
      GdiCommentRecord r = readRecord(in, mf);
      if (r == null)
        return true;
      mf.addRecord(r);
    }
  }

  public static GdiCommentRecord readRecord(DataInput in, Metafile mf)
    throws IOException
  {
    GdiCommentRecord r;

    try
    {
      r = new GdiCommentRecord();
      if (!r.readStandardHeader(in))
        return null;
      r.readData(in);

      r = (GdiCommentRecord)r.copy();
      if (!r.readRecord(mf))
      {
        System.err.println("Couldn't initialize: " + r.getRecordName());
        return null;
      }
      r.setData(null);
    }
    catch (IOException ioe)
    {
      System.err.println("Couldn't read GDI Comment record.");
      // The failure is reported and rethrown, so readRecords ends with the exception instead of
      // returning.
      throw ioe;
    }

    return r;
  }

  protected boolean readStandardHeader(DataInput in) throws IOException
  {
    try
    {
      // Only end of input on this first dword means no more records; later EOFs propagate. The
      // length includes 8 header bytes, so 20 gives a size of 12.
      size = readIntLE(in) - 8;
    }
    catch (EOFException eofe)
    {
      return false;
    }
    // The second dword is skipped; only the length and the type are kept.
    readIntLE(in);

    type = readIntLE(in);
    headerSize = 12;

    return true;
  }

  protected String getRecordName()
  {
    switch (type)
    {
      case WINDOWS_METAFILE_ID_ALT:
        return "GDICommentWindowsMetafile";
      case BEGIN_GROUP_ID:
        return "GDICommentBeginGroup";
      case END_GROUP_ID:
        return "GDICommentEndGroup";
      case MULTI_FORMATS_ID:
        return "GDICommentMultiFormats";
    }
    return null;
  }

  /**
   * Both group codes give a GroupRecord, and any type outside the four cases gives null.
   */
  protected GdiCommentRecord createInstance()
  {
    switch (type)
    {
      case WINDOWS_METAFILE_ID_ALT:
        return new EmbeddedMetafileRecord();
      case BEGIN_GROUP_ID:
        return new GroupRecord();
      case END_GROUP_ID:
        return new GroupRecord();
      case MULTI_FORMATS_ID:
        return new MultiFormatsRecord();
    }
    return null;
  }
}

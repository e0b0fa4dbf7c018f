/*
 * Reads a stream of records whose sizes count 16-bit words. readRecords loops over readRecord
 * until the end-of-file record; the first records use a plain header and the rest a standard
 * size-and-type header. Each record is read into a generic WmfRecord, and copy() turns it into its
 * typed form. That typed record parses its own fields from the raw bytes, which are dropped
 * afterwards. The type constants drive getRecordName, used in the failure message, and
 * createInstance, which maps each type to the class that parses it.
 */
package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

class WmfRecord extends RecordBase
{
    /**
     * The two header types are negative, outside the 0 to 65535 range readStandardHeader produces,
     * so they cannot collide with a standard record type. Every value must stay distinct, since
     * the switches below use them as case labels and duplicate labels do not compile.
     */
    public static final int META_HEADER_TYPE = -65536;
    public static final int APM_HEADER = -1698247209;
    /**
     * A record of this type ends the loop in readRecords.
     */
    public static final int META_EOF = 0;
    public static final int SET_BK_COLOR = 513;
    public static final int SET_BK_MODE = 258;
    public static final int SET_MAP_MODE = 259;
    public static final int SET_ROP2 = 260;
    public static final int SET_REL_ABS = 261;
    public static final int SET_POLY_FILL_MODE = 262;
    public static final int SET_STRETCH_BLT_MODE = 263;
    public static final int SET_TEXT_CHAR_EXTRA = 264;
    public static final int SET_TEXT_COLOR = 521;
    public static final int SET_TEXT_JUSTIFICATION = 522;
    public static final int SET_WINDOW_ORG = 523;
    public static final int SET_WINDOW_EXT = 524;
    public static final int SET_VIEWPORT_ORG = 525;
    public static final int SET_VIEWPORT_EXT = 526;
    public static final int OFFSET_WINDOW_ORG = 527;
    public static final int SCALE_WINDOW_EXT = 1040;
    public static final int OFFSET_VIEWPORT_ORG = 529;
    public static final int SCALE_VIEWPORT_EXT = 1042;
    public static final int LINE_TO = 531;
    public static final int MOVE_TO = 532;
    public static final int EXCLUDE_CLIP_RECT = 1045;
    public static final int INTERSECT_CLIP_RECT = 1046;
    public static final int ARC = 2071;
    public static final int ELLIPSE = 1048;
    public static final int FLOOD_FILL = 1049;
    public static final int RECTANGLE = 1051;
    public static final int SET_PIXEL = 1055;
    public static final int FRAME_REGION = 1065;
    public static final int PIE = 2074;
    public static final int CHORD = 2096;
    public static final int ROUND_RECT = 1564;
    public static final int PAT_BLT = 1565;
    public static final int ESCAPE = 1574;
    public static final int CREATE_REGION = 1791;
    public static final int STRETCH_BLT = 2851;
    public static final int DIB_STRETCH_BLT = 2881;
    public static final int BIT_BLT = 2338;
    public static final int DIB_BIT_BLT = 2368;
    public static final int EXT_TEXT_OUT = 2610;
    public static final int TEXT_OUT = 1313;
    public static final int SET_DIB_TO_DEV = 3379;
    public static final int STRETCH_DIB = 3907;
    public static final int POLYGON = 804;
    public static final int POLYLINE = 805;
    public static final int SAVE_DC = 30;
    public static final int OFFSET_CLIP_RGN = 544;
    public static final int CREATE_PEN_INDIRECT = 762;
    public static final int CREATE_FONT_INDIRECT = 763;
    public static final int CREATE_BRUSH_INDIRECT = 764;
    public static final int REALIZE_PALETTE = 53;
    public static final int SET_PALETTE_ENTRIES = 55;
    public static final int CREATE_PALETTE = 247;
    public static final int SELECT_PALETTE = 564;
    public static final int ANIMATE_PALETTE = 1078;
    public static final int RESIZE_PALETTE = 313;
    public static final int DIB_CREATE_PATTERN_BRUSH = 322;
    public static final int CREATE_PATTERN_BRUSH = 505;
    public static final int DELETE_OBJECT = 496;
    public static final int SELECT_OBJECT = 301;
    public static final int SET_TEXT_ALIGN = 302;
    public static final int RESTORE_DC = 295;
    public static final int FILL_REGION = 552;
    public static final int INVERT_REGION = 298;
    public static final int PAINT_REGION = 299;
    public static final int SELECT_CLIP_REGION = 300;
    public static final int POLY_POLYGON = 1336;
    public static final int EXT_FLOOD_FILL = 1352;
    public static final int SET_MAPPER_FLAGS = 561;

    /**
     * Protected, so only this package and subclasses create records; readRecord uses it for the
     * generic record whose header is read first.
     */
    protected WmfRecord()
    {
    }

    /**
     * Returns true once the end-of-file record has been read and added, and false as soon as a
     * record cannot be read or parsed. Records added before a failure stay in the metafile.
     * Reaching the end of input at a standard record's size ends with false; other I/O errors
     * propagate to the caller.
     */
    public static boolean readRecords(final DataInput dataInput, final Metafile metafile) throws IOException {
        // once the metafile header has been read, records use the standard record header
        boolean headerRead = false;
        RecordBase wmfRecord;
        do {
            wmfRecord = readRecord(dataInput, metafile, headerRead);
            if (wmfRecord == null) {
                return false;
            }
            // Only the metafile header switches to standard headers. A placeable header leaves
            // headerRead false, so the record after it is again read with a plain header and taken
            // as the metafile header.
            if (wmfRecord.getCaseValue() == META_HEADER_TYPE) {
                headerRead = true;
            }
            // The record is added before the loop test, so the end-of-file record itself ends up
            // in the metafile.
            metafile.addRecord(wmfRecord);
        } while (wmfRecord.getCaseValue() != META_EOF);
        return true;
    }

    /**
     * Reads one record: with headerRead set, it takes a standard header and then the data;
     * otherwise a plain header that reads the data itself. Returns null when the stream ends at a
     * size field or the typed record fails to parse. Other I/O errors are logged and rethrown.
     */
    public static WmfRecord readRecord(final DataInput dataInput, final Metafile metafile, final boolean headerRead) throws IOException {
        try {
            final WmfRecord wmfRecord = new WmfRecord();
            if (headerRead) {
                if (!wmfRecord.readStandardHeader(dataInput)) {
                    return null;
                }
                // readData follows only the standard header; on the plain path, readPlainHeader
                // fills the data itself.
                wmfRecord.readData(dataInput);
            }
            else {
                wmfRecord.readPlainHeader(dataInput);
            }
            // The record returned by copy() is cast to WmfRecord and parses its own fields from
            // the data just read.
            final WmfRecord typedRecord = (WmfRecord)wmfRecord.copy();
            if (!typedRecord.readRecord(metafile)) {
                // getRecordName gives null for an unlisted type, which StringBuffer appends as the
                // text null.
                System.err.println(new StringBuffer().append("Couldn't initialize: ").append(typedRecord.getRecordName()).toString());
                return null;
            }
            // The raw bytes are cleared once parsing succeeds. Any readRecord must therefore take
            // everything it needs from the data before returning, including building a nested
            // metafile.
            typedRecord.setData(null);
            return typedRecord;
        }
        catch (final IOException ex) {
            // The message is printed before rethrowing, so the caller still receives the original
            // exception.
            System.err.println("Couldn't read WMF record.");
            throw ex;
        }
    }

    /**
     * Reads the first record, whose layout differs from standard records. The first two 16-bit
     * words are read little-endian and combined, and the result decides between a placeable header
     * and a metafile header. All the bytes, these four included, go into the record data.
     */
    protected void readPlainHeader(final DataInput dataInput) throws IOException {
        final int lowWord = readUnsignedShortLE(dataInput);
        final int highWord = readUnsignedShortLE(dataInput);
        // the first record is either the placeable (APM) header or the metafile header
        this.type = (highWord << 16) + lowWord;
        if (this.type == APM_HEADER) {
            this.type = APM_HEADER;
        }
        else {
            this.type = META_HEADER_TYPE;
        }
        // A metafile header's size is its high word counted in 16-bit words, so a high word of 9
        // gives 18 bytes; a placeable header is always 22 bytes.
        this.size = ((this.type == META_HEADER_TYPE) ? (highWord * 2) : 22);
        // headerSize is 0 because the header bytes stay inside the data.
        this.headerSize = 0;
        // The four bytes already consumed are rebuilt little-endian at the start of the buffer,
        // and only the remaining size minus 4 bytes are read. The data then holds the whole record
        // as it appeared in the stream.
        final byte[] data = new byte[this.size];
        data[0] = (byte)(lowWord & 0xFF);
        data[1] = (byte)(lowWord >> 8);
        data[2] = (byte)(highWord & 0xFF);
        data[3] = (byte)(highWord >> 8);
        // readFully either fills exactly that many bytes or throws at the end of input, so a short
        // stream fails here rather than producing a partial buffer.
        dataInput.readFully(data, 4, this.size - 4);
        this.setData(data);
    }

    /**
     * Reads the 32-bit size, counted in 16-bit words and including the 6-byte header of size and
     * type, and keeps only the data length. A size of 5 words gives 10 - 6 = 4 data bytes.
     * Reaching the end of input at the size field returns false; an end while reading the type is
     * not caught here.
     */
    protected boolean readStandardHeader(final DataInput dataInput) throws IOException {
        try {
            this.headerSize = 6;
            this.size = readIntLE(dataInput) * 2 - this.headerSize;
        }
        catch (final EOFException ex) {
            return false;
        }
        // The type follows the size in the stream and is read unsigned, 0 to 65535.
        this.type = readUnsignedShortLE(dataInput);
        return true;
    }

    /**
     * Maps the type to a display name used in readRecord's failure message; types without a case
     * give null.
     */
    protected String getRecordName() {
        switch (this.type) {
            // The header cases come first; their negative values only reach here through
            // readPlainHeader.
            case APM_HEADER: {
                return "APMHeader";
            }
            case META_HEADER_TYPE: {
                return "MetaHeader";
            }
            case META_EOF: {
                return "MetaEOF";
            }
            case REALIZE_PALETTE: {
                return "MetaRealizePalette";
            }
            case SET_PALETTE_ENTRIES: {
                return "MetaSetPaletteEntries";
            }
            case SAVE_DC: {
                return "MetaSaveDC";
            }
            case CREATE_PALETTE: {
                return "MetaCreatePalette";
            }
            case SET_MAP_MODE: {
                return "MetaSetMapMode";
            }
            case SET_POLY_FILL_MODE: {
                return "MetaSetPolyFillMode";
            }
            case SET_BK_MODE: {
                return "MetaSetBackMode";
            }
            case SELECT_PALETTE: {
                return "MetaSelectPalette";
            }
            case SET_STRETCH_BLT_MODE: {
                return "MetaSetStretchBlitMode";
            }
            case SET_TEXT_CHAR_EXTRA: {
                return "MetaSetTextCharExtra";
            }
            case SET_WINDOW_ORG: {
                return "MetaSetWindowOrigin";
            }
            case SET_WINDOW_EXT: {
                return "MetaSetWindowExtent";
            }
            case OFFSET_CLIP_RGN: {
                return "MetaOffsetClipRegion";
            }
            case FILL_REGION: {
                return "MetaFillRegion";
            }
            case INVERT_REGION: {
                return "MetaInvertRegion";
            }
            case PAINT_REGION: {
                return "MetaPaintRegion";
            }
            case EXCLUDE_CLIP_RECT: {
                return "MetaExcludeClipRect";
            }
            case INTERSECT_CLIP_RECT: {
                return "MetaIntersectClipRect";
            }
            case OFFSET_VIEWPORT_ORG: {
                return "MetaOffsetViewportOrigin";
            }
            case SCALE_VIEWPORT_EXT: {
                return "MetaScaleViewportExtent";
            }
            case SCALE_WINDOW_EXT: {
                return "MetaScaleWindowExtent";
            }
            case SET_VIEWPORT_EXT: {
                return "MetaSetViewportExtent";
            }
            case SET_VIEWPORT_ORG: {
                return "MetaSetViewportOrigin";
            }
            case LINE_TO: {
                return "MetaLineTo";
            }
            case MOVE_TO: {
                return "MetaMoveTo";
            }
            case FLOOD_FILL: {
                return "MetaFloodFill";
            }
            case SET_BK_COLOR: {
                return "MetaSetBackColour";
            }
            case SET_TEXT_COLOR: {
                return "MetaSetTextColour";
            }
            case SET_TEXT_JUSTIFICATION: {
                return "MetaSetTextJustification";
            }
            case POLYLINE: {
                return "MetaPolyLine";
            }
            case OFFSET_WINDOW_ORG: {
                return "MetaOffsetWindowOrigin";
            }
            case POLY_POLYGON: {
                return "MetaPolyPolygon";
            }
            case POLYGON: {
                return "MetaPolygon";
            }
            case CREATE_PEN_INDIRECT: {
                return "MetaCreatePenIndirect";
            }
            case CREATE_BRUSH_INDIRECT: {
                return "MetaCreateBrushIndirect";
            }
            case DELETE_OBJECT: {
                return "MetaDeleteObject";
            }
            case ELLIPSE: {
                return "MetaEllipse";
            }
            case CHORD: {
                return "MetaChord";
            }
            case ARC: {
                return "MetaArc";
            }
            case PIE: {
                return "MetaPie";
            }
            case BIT_BLT: {
                return "MetaBitBlit";
            }
            case EXT_TEXT_OUT: {
                return "MetaExtTextOut";
            }
            case SET_DIB_TO_DEV: {
                return "MetaSetDIBToDev";
            }
            case DIB_BIT_BLT: {
                return "MetaDIBBitBlit";
            }
            case STRETCH_BLT: {
                return "MetaStretchBlit";
            }
            case DIB_STRETCH_BLT: {
                return "MetaDIBStretchBlit";
            }
            case RESIZE_PALETTE: {
                return "MetaResizePalette";
            }
            case DIB_CREATE_PATTERN_BRUSH: {
                return "MetaDIBCreatePatternBrush";
            }
            case STRETCH_DIB: {
                return "MetaStretchDIB";
            }
            case RESTORE_DC: {
                return "MetaRestoreDC";
            }
            case SELECT_OBJECT: {
                return "MetaSelectObject";
            }
            case CREATE_PATTERN_BRUSH: {
                return "MetaCreatePatternBrush";
            }
            case SET_TEXT_ALIGN: {
                return "MetaSetTextAlign";
            }
            case PAT_BLT: {
                return "MetaPatBlit";
            }
            case ROUND_RECT: {
                return "MetaRoundRect";
            }
            case CREATE_REGION: {
                return "MetaCreateRegion";
            }
            case CREATE_FONT_INDIRECT: {
                return "MetaCreateFontIndirect";
            }
            case RECTANGLE: {
                return "MetaRectangle";
            }
            case SET_PIXEL: {
                return "MetaSetPixel";
            }
            case FRAME_REGION: {
                return "MetaFrameRegion";
            }
            case SET_MAPPER_FLAGS: {
                return "MetaSetMapperFlags";
            }
            case ANIMATE_PALETTE: {
                return "MetaAnimatePalette";
            }
            case EXT_FLOOD_FILL: {
                return "MetaExtFloodFill";
            }
            case SELECT_CLIP_REGION: {
                return "MetaSelectClipRegion";
            }
            case ESCAPE: {
                return "MetaEscape";
            }
            case SET_ROP2: {
                return "MetaSetROP2";
            }
            case SET_REL_ABS: {
                return "MetaSetRelAbs";
            }
            case TEXT_OUT: {
                return "MetaTextOut";
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Maps the type to a new instance of the class that parses that record. It returns null for
     * types with no parsing class here, such as REALIZE_PALETTE, SELECT_PALETTE, FLOOD_FILL,
     * BIT_BLT and STRETCH_BLT. Several types share a class, and each call builds a fresh object.
     */
    protected WmfRecord createInstance() {
        switch (this.type) {
            // The two header types only arise from readPlainHeader, and META_EOF's record is the
            // one that stops readRecords.
            case APM_HEADER: {
                return new HeaderRecord2();
            }
            case META_HEADER_TYPE: {
                return new MetaHeaderRecord();
            }
            case META_EOF: {
                return new MetaEofRecord();
            }
            case REALIZE_PALETTE: {
                // REALIZE_PALETTE and SET_PALETTE_ENTRIES have names in getRecordName but no
                // parsing class.
                return null;
            }
            case SET_PALETTE_ENTRIES: {
                return null;
            }
            case SAVE_DC: {
                return new MetaSaveDcRecord();
            }
            case CREATE_PALETTE: {
                // CREATE_PALETTE and CREATE_PATTERN_BRUSH both use MetaCreateObjectRecord.
                return new MetaCreateObjectRecord();
            }
            case SET_MAP_MODE: {
                return new ValueRecord3();
            }
            case SET_POLY_FILL_MODE: {
                return new ValueRecord2();
            }
            case SET_BK_MODE: {
                return new IntValueRecord();
            }
            case SELECT_PALETTE: {
                return null;
            }
            case SET_STRETCH_BLT_MODE: {
                return new ModeRecord();
            }
            case SET_TEXT_CHAR_EXTRA: {
                return new FlagRecord();
            }
            case SET_WINDOW_ORG: {
                return new ObjectRecord();
            }
            case SET_WINDOW_EXT: {
                return new ObjectSelectRecord();
            }
            case OFFSET_CLIP_RGN: {
                return new PointPairRecord();
            }
            case FILL_REGION: {
                // FILL_REGION, INVERT_REGION, PAINT_REGION and FRAME_REGION all map to
                // MetaRegionRecord.
                return new MetaRegionRecord();
            }
            case INVERT_REGION: {
                return new MetaRegionRecord();
            }
            case PAINT_REGION: {
                return new MetaRegionRecord();
            }
            case EXCLUDE_CLIP_RECT: {
                return new RenderRectangleRecord();
            }
            case INTERSECT_CLIP_RECT: {
                return new SelectObjectRecord();
            }
            case OFFSET_VIEWPORT_ORG: {
                return new ViewportRecord();
            }
            case SCALE_VIEWPORT_EXT: {
                // The two scale types map to the ExtentRecord subclasses that divide numerator by
                // denominator.
                return new ScaleViewportExtentRecord();
            }
            case SCALE_WINDOW_EXT: {
                return new ScaleWindowExtentRecord();
            }
            case SET_VIEWPORT_EXT: {
                return new RenderDimensionRecord();
            }
            case SET_VIEWPORT_ORG: {
                return new SelectObjectRecord2();
            }
            case LINE_TO: {
                return new LineToRecord();
            }
            case MOVE_TO: {
                return new OriginRecord();
            }
            case FLOOD_FILL: {
                return null;
            }
            case SET_BK_COLOR: {
                return new SetBkColorRecord();
            }
            case SET_TEXT_COLOR: {
                return new ColourRecord();
            }
            case SET_TEXT_JUSTIFICATION: {
                return new IntPointRecord();
            }
            case POLYLINE: {
                return new PolygonFillRecord();
            }
            case OFFSET_WINDOW_ORG: {
                return new DrawLineRecord();
            }
            case POLY_POLYGON: {
                return new PolygonGroupRecord();
            }
            case POLYGON: {
                return new PolygonRecord2();
            }
            case CREATE_PEN_INDIRECT: {
                return new ColorStyleRecord();
            }
            case CREATE_BRUSH_INDIRECT: {
                return new PenRecord();
            }
            case DELETE_OBJECT: {
                // DELETE_OBJECT parses its 16-bit index through DeleteObjectRecord.
                return new DeleteObjectRecord();
            }
            case ELLIPSE: {
                return new ClipRectRecord();
            }
            case CHORD: {
                return new FilledArcRecord();
            }
            case ARC: {
                return new DrawBitmapRecord();
            }
            case PIE: {
                return new DrawBitmapPairRecord();
            }
            case BIT_BLT: {
                return null;
            }
            case SET_DIB_TO_DEV: {
                return new SetDibToDevRecord();
            }
            case DIB_BIT_BLT: {
                return new RasterHeaderRecord();
            }
            case STRETCH_BLT: {
                return null;
            }
            case DIB_STRETCH_BLT: {
                // DIB_STRETCH_BLT has a parsing class here, while STRETCH_BLT returns null.
                return new DibStretchBlitRecord();
            }
            case RESIZE_PALETTE: {
                return null;
            }
            case DIB_CREATE_PATTERN_BRUSH: {
                return new PatternBrushRecord();
            }
            case STRETCH_DIB: {
                return new FrameRecord();
            }
            case RESTORE_DC: {
                return new MapModeRecord();
            }
            case SELECT_OBJECT: {
                return new FlagValueRecord();
            }
            case CREATE_PATTERN_BRUSH: {
                return new MetaCreateObjectRecord();
            }
            case SET_TEXT_ALIGN: {
                return new StateFlagsRecord();
            }
            case PAT_BLT: {
                return new PatBltRecord();
            }
            case CREATE_REGION: {
                return new ClipRegionRecord();
            }
            case CREATE_FONT_INDIRECT: {
                return new CreateFontIndirectRecord();
            }
            case RECTANGLE: {
                return new RectRecord2();
            }
            case SET_MAPPER_FLAGS: {
                return null;
            }
            case ANIMATE_PALETTE: {
                return null;
            }
            case EXT_FLOOD_FILL: {
                return null;
            }
            case SELECT_CLIP_REGION: {
                return new SelectClipRegionRecord();
            }
            case ESCAPE: {
                return new EscapeRecord();
            }
            case SET_ROP2: {
                return new SetRop2Record();
            }
            case SET_REL_ABS: {
                return null;
            }
            case TEXT_OUT: {
                return new TextOutRecord();
            }
            case EXT_TEXT_OUT: {
                return new ExtTextOutRecord();
            }
            case SET_PIXEL: {
                return new SetPixelRecord();
            }
            case FRAME_REGION: {
                return new MetaRegionRecord();
            }
            case ROUND_RECT: {
                return new WindowExtentRecord();
            }
            // An unknown type also gives null, the same as the listed types without a parsing
            // class.
            default: {
                return null;
            }
        }
    }
}

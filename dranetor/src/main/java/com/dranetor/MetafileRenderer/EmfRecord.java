/*
 * Reads EMF records from a stream and turns each one into a typed record object. readRecords calls
 * readRecord repeatedly and adds each result to the metafile in stream order. readRecord reads the
 * 8-byte type and size header and the payload into a generic EmfRecord, gets a typed record
 * through copy(), and has it parse itself against the metafile. createInstance returns a new
 * record object whose class is chosen by type, and getRecordName gives a display name for
 * messages. Reading stops at the end of the stream, at the first record that fails to parse, or
 * when an IOException is thrown.
 */
package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

class EmfRecord extends RecordBase
{
    /**
     * Record type numbers as found in the first header field; they run from 1 to 120, with no
     * constant for 69.
     */
    public static final int EMR_HEADER = 1;
    public static final int EMR_POLY_BEZIER = 2;
    public static final int EMR_POLYGON = 3;
    public static final int EMR_POLY_LINE = 4;
    public static final int EMR_POLY_BEZIER_TO = 5;
    public static final int EMR_POLY_LINE_TO = 6;
    public static final int EMR_POLY_POLY_LINE = 7;
    public static final int EMR_POLY_POLYGON = 8;
    public static final int EMR_SET_WINDOW_EXTENT_EX = 9;
    public static final int EMR_SET_WINDOW_ORIGIN_EX = 10;
    public static final int EMR_SET_VIEWPORT_EXTENT_EX = 11;
    public static final int EMR_SET_VIEWPORT_ORIGIN_EX = 12;
    public static final int EMR_SET_BRUSH_ORIGIN_EX = 13;
    public static final int EMR_EOF = 14;
    public static final int EMR_SET_PIXEL_V = 15;
    public static final int EMR_SET_MAPPER_FLAGS = 16;
    public static final int EMR_SET_MAP_MODE = 17;
    public static final int EMR_SET_BACK_MODE = 18;
    public static final int EMR_SET_POLY_FILL_MODE = 19;
    public static final int EMR_SET_ROP2 = 20;
    public static final int EMR_SET_STRETCH_BLIT_MODE = 21;
    public static final int EMR_SET_TEXT_ALIGN = 22;
    public static final int EMR_SET_COLOUR_ADJUSTMENT = 23;
    public static final int EMR_SET_TEXT_COLOUR = 24;
    public static final int EMR_SET_BACK_COLOUR = 25;
    public static final int EMR_OFFSET_CLIP_REGION = 26;
    public static final int EMR_MOVE_TO_EX = 27;
    public static final int EMR_SET_META_REGION = 28;
    public static final int EMR_EXCLUDE_CLIP_RECT = 29;
    public static final int EMR_INTERSECT_CLIP_RECT = 30;
    public static final int EMR_SCALE_VIEWPORT_EXTENT_EX = 31;
    public static final int EMR_SCALE_WINDOW_EXTENT_EX = 32;
    public static final int EMR_SAVE_DC = 33;
    public static final int EMR_RESTORE_DC = 34;
    public static final int EMR_SET_WORLD_TRANSFORM = 35;
    public static final int EMR_MODIFY_WORLD_TRANSFORM = 36;
    public static final int EMR_SELECT_OBJECT = 37;
    public static final int EMR_CREATE_PEN = 38;
    public static final int EMR_CREATE_BRUSH_INDIRECT = 39;
    public static final int EMR_DELETE_OBJECT = 40;
    public static final int EMR_ANGLE_ARC = 41;
    public static final int EMR_ELLIPSE = 42;
    public static final int EMR_RECTANGLE = 43;
    public static final int EMR_ROUND_RECT = 44;
    public static final int EMR_ARC = 45;
    public static final int EMR_CHORD = 46;
    public static final int EMR_PIE = 47;
    public static final int EMR_SELECT_PALETTE = 48;
    public static final int EMR_CREATE_PALETTE = 49;
    public static final int EMR_SET_PALETTE_ENTRIES = 50;
    public static final int EMR_RESIZE_PALETTE = 51;
    public static final int EMR_REALIZE_PALETTE = 52;
    public static final int EMR_EXT_FLOOD_FILL = 53;
    public static final int EMR_LINE_TO = 54;
    public static final int EMR_ARC_TO = 55;
    public static final int EMR_POLY_DRAW = 56;
    public static final int EMR_SET_ARC_DIRECTION = 57;
    public static final int EMR_SET_MITER_LIMIT = 58;
    public static final int EMR_BEGIN_PATH = 59;
    public static final int EMR_END_PATH = 60;
    public static final int EMR_CLOSE_FIGURE = 61;
    public static final int EMR_FILL_PATH = 62;
    public static final int EMR_STROKE_AND_FILL_PATH = 63;
    public static final int EMR_STROKE_PATH = 64;
    public static final int EMR_FLATTEN_PATH = 65;
    public static final int EMR_WIDEN_PATH = 66;
    public static final int EMR_SELECT_CLIP_PATH = 67;
    public static final int EMR_ABORT_PATH = 68;
    /**
     * Type 69 has no constant and no case in createInstance, so it falls to the default and its
     * name entry is null.
     */
    public static final int EMR_GDI_COMMENT = 70;
    public static final int EMR_FILL_REGION = 71;
    public static final int EMR_FRAME_REGION = 72;
    public static final int EMR_INVERT_REGION = 73;
    public static final int EMR_PAINT_REGION = 74;
    public static final int EMR_EXT_SELECT_CLIP_REGION = 75;
    public static final int EMR_BIT_BLT = 76;
    public static final int EMR_STRETCH_BLT = 77;
    public static final int EMR_MASK_BLT = 78;
    public static final int EMR_PARALLELOGRAM_BLT = 79;
    public static final int EMR_SET_DIBITS_TO_DEVICE = 80;
    public static final int EMR_STRETCH_DIBITS = 81;
    public static final int EMR_EXT_CREATE_FONT_INDIRECT_W = 82;
    public static final int EMR_EXT_TEXT_OUT_A = 83;
    public static final int EMR_EXT_TEXT_OUT_W = 84;
    public static final int EMR_POLY_BEZIER16 = 85;
    public static final int EMR_POLYGON16 = 86;
    public static final int EMR_POLY_LINE16 = 87;
    public static final int EMR_POLY_BEZIER_TO16 = 88;
    public static final int EMR_POLY_LINE_TO16 = 89;
    public static final int EMR_POLY_POLY_LINE16 = 90;
    public static final int EMR_POLY_POLYGON16 = 91;
    public static final int EMR_POLY_DRAW16 = 92;
    public static final int EMR_CREATE_MONO_BRUSH = 93;
    public static final int EMR_CREATE_DIB_PATTERN_BRUSH_PT = 94;
    public static final int EMR_EXT_CREATE_PEN = 95;
    public static final int EMR_POLY_TEXT_OUT_A = 96;
    public static final int EMR_POLY_TEXT_OUT_W = 97;
    public static final int EMR_SET_ICM_MODE = 98;
    public static final int EMR_CREATE_COLOUR_SPACE = 99;
    public static final int EMR_SET_COLOUR_SPACE = 100;
    public static final int EMR_DELETE_COLOUR_SPACE = 101;
    public static final int EMR_GLS_RECORD = 102;
    public static final int EMR_GLS_BOUNDED_RECORD = 103;
    public static final int EMR_PIXEL_FORMAT = 104;
    public static final int EMR_DRAW_ESCAPE = 105;
    public static final int EMR_EXT_ESCAPE = 106;
    public static final int EMR_START_DOC = 107;
    public static final int EMR_SMALL_TEXT_OUT = 108;
    public static final int EMR_FORCE_UFI_MAPPING = 109;
    public static final int EMR_NAMED_ESCAPE = 110;
    public static final int EMR_COLOUR_CORRECT_PALETTE = 111;
    public static final int EMR_SET_ICM_PROFILE_A = 112;
    public static final int EMR_SET_ICM_PROFILE_W = 113;
    public static final int EMR_ALPHA_BLEND = 114;
    public static final int EMR_ALPHA_DIB_BLEND = 115;
    public static final int EMR_TRANSPARENT_BLT = 116;
    public static final int EMR_TRANSPARENT_DIB = 117;
    public static final int EMR_GRADIENT_FILL = 118;
    public static final int EMR_SET_LINKED_UFIS = 119;
    public static final int EMR_SET_TEXT_JUSTIFICATION = 120;
    /**
     * Display names indexed by type number, so index i names type i. The array has 121 entries
     * covering types 0 through 120, and indexes 0 and 69 hold null because no constant uses them.
     */
    protected static String[] RECORD_NAMES = {
        null, "EMRHeader", "EMRPolyBezier", "EMRPolygon", "EMRPolyLine", "EMRPolyBezierTo",
        "EMRPolyLineTo", "EMRPolyPolyLine", "EMRPolyPolygon", "EMRSetWindowExtentEx", "EMRSetWindowOriginEx",
        "EMRSetViewportExtentEx", "EMRSetViewportOriginEx", "EMRSetBrushOriginEx", "EMREOF", "EMRSetPixelV",
        "EMRSetMapperFlags", "EMRSetMapMode", "EMRSetBackMode", "EMRSetPolyFillMode", "EMRSetROP2",
        "EMRSetStretchBlitMode", "EMRSetTextAlign", "EMRSetColourAdjustment", "EMRSetTextColour", "EMRSetBackColour",
        "EMROffsetClipRegion", "EMRMoveToEx", "EMRSetMetaRegion", "EMRExcludeClipRect", "EMRIntersectClipRect",
        "EMRScaleViewportExtentEx", "EMRScaleWindowExtentEx", "EMRSaveDC", "EMRRestoreDC", "EMRSetWorldTransform",
        "EMRModifyWorldTransform", "EMRSelectObject", "EMRCreatePen", "EMRCreateBrushIndirect", "EMRDeleteObject",
        "EMRAngleArc", "EMREllipse", "EMRRectangle", "EMRRoundRect", "EMRArc",
        "EMRChord", "EMRPie", "EMRSelectPalette", "EMRCreatePalette", "EMRSetPaletteEntries",
        "EMRResizePalette", "EMRRealizePalette", "EMRExtFloodFill", "EMRLineTo", "EMRArcTo",
        "EMRPolyDraw", "EMRSetArcDirection", "EMRSetMiterLimit", "EMRBeginPath", "EMREndPath",
        "EMRCloseFigure", "EMRFillPath", "EMRStrokeAndFillPath", "EMRStrokePath", "EMRFlattenPath",
        "EMRWidenPath", "EMRSelectClipPath", "EMRAbortPath", null, "EMRGDIComment",
        "EMRFillRegion", "EMRFrameRegion", "EMRInvertRegion", "EMRPaintRegion", "EMRExtSelectClipRegion",
        "EMRBitBlit", "EMRStretchBlit", "EMRMaskBlit", "EMRParallelogramBlit", "EMRSetDIBitsToDevice",
        "EMRStretchDIBits", "EMRExtCreateFontIndirectW", "EMRExtTextOutA", "EMRExtTextOutW", "EMRPolyBezier16",
        "EMRPolygon16", "EMRPolyLine16", "EMRPolyBezierTo16", "EMRPolyLineTo16", "EMRPolyPolyLine16",
        "EMRPolyPolygon16", "EMRPolyDraw16", "EMRCreateMonoBrush", "EMRCreateDIBPatternBrushPt", "EMRExtCreatePen",
        "EMRPolyTextOutA", "EMRPolyTextOutW", "EMRSetICMMode", "EMRCreateColourSpace", "EMRSetColourSpace",
        "EMRDeleteColourSpace", "EMRGLSRecord", "EMRGLSBoundedRecord", "EMRPixelFormat", "EMRDrawEscape",
        "EMRExtEscape", "EMRStartDoc", "EMRSmallTextOut", "EMRForceUFIMapping", "EMRNamedEscape",
        "EMRColourCorrectPalette", "EMRSetICMProfileA", "EMRSetICMProfileW", "EMRAlphaBlend", "EMRAlphaDIBBlend",
        "EMRTransparentBlit", "EMRTransparentDIB", "EMRGradientFill", "EMRSetLinkedUFIs", "EMRSetTextJustification"
    };

    /**
     * readRecord uses this constructor for the generic record, which holds only the header and the
     * raw payload before the typed record is made.
     */
    protected EmfRecord()
    {
    }

    /**
     * Adds records to the metafile until readRecord returns null, then reports whether the last
     * added record was EMR_EOF. An IOException from a truncated record propagates to the caller,
     * and the records added before it stay in the metafile.
     */
    public static boolean readRecords(DataInput datainput, Metafile metafile)
        throws IOException
    {
        // Starts true, so a stream with no records at all counts as cleanly ended.
        boolean endedWithEof = true;
        do
        {
            EmfRecord record = readRecord(datainput, metafile);
            // Null means either a clean end of stream or a record that failed to parse, so no
            // record after a bad one is ever read.
            if(record == null)
                break;
            // The EOF record itself is added like any other record.
            metafile.addRecord(record);
            // the records ended cleanly only if the last one read was the EOF record
            endedWithEof = record.getCaseValue() == EMR_EOF;
        } while(true);
        return endedWithEof;
    }

    /**
     * Returns null at the end of the stream, or after printing the name of a typed record that
     * rejects its payload. Read errors are printed and rethrown.
     */
    public static EmfRecord readRecord(DataInput datainput, Metafile metafile)
        throws IOException
    {
        try
        {
            EmfRecord emfrecord = new EmfRecord();
            // Returns false only when the stream ends before the type field, which is the normal
            // end of the record sequence.
            if(!emfrecord.readStandardHeader(datainput))
                return null;
            // The typed parse below takes no stream, so everything it parses must come from the
            // payload read here.
            emfrecord.readData(datainput);
            // The cast requires copy() to return an EmfRecord.
            EmfRecord typedRecord = (EmfRecord) emfrecord.copy();
            if(typedRecord.readRecord(metafile))
            {
                // The payload reference is set to null only after a successful parse.
                typedRecord.setData(null);
                return typedRecord;
            }
            // The name printed here is null for types without an entry in RECORD_NAMES.
            System.err.println("Couldn't initialize: " + typedRecord.getRecordName());
        }
        catch(IOException ioexception)
        {
            // The same exception is rethrown after the message, so readRecords and its caller
            // still see the failure.
            System.err.println("Couldn't read EMF record.");
            throw ioexception;
        }
        return null;
    }

    protected boolean readStandardHeader(DataInput datainput)
        throws IOException
    {
        // record type, then the record size, which includes this 8-byte header
        try
        {
            // An EOFException here means the stream ended cleanly between records.
            super.type = readIntLE(datainput);
        }
        catch(EOFException _ex)
        {
            // Only an end of stream before the type field is treated as normal. An EOFException
            // while reading the size is not caught here and reaches readRecord as an IOException.
            return false;
        }
        // The header is 8 bytes for every record read by this class.
        super.headerSize = 8;
        // The stored size is the payload only: a size field of 24 leaves 16 payload bytes, and a
        // field below 8 leaves a negative size.
        super.size = readIntLE(datainput) - super.headerSize;
        return true;
    }

    /**
     * Returns null for negative types, for types above 120, and for 0 and 69. For example, type 14
     * gives EMREOF.
     */
    protected String getRecordName()
    {
        String name = null;
        // The range check keeps an unknown type from indexing past the array.
        if(0 <= type && type < RECORD_NAMES.length)
            name = RECORD_NAMES[type];
        return name;
    }

    /**
     * Returns a new record object whose class is chosen by type. Every case returns, so the order
     * of the cases, including where the default sits, changes nothing.
     */
    protected EmfRecord createInstance()
    {
            switch(type){
            // All ten path types from EMR_BEGIN_PATH through EMR_ABORT_PATH share PathRecord, so
            // changing that class affects every one of them.
            case EMR_ABORT_PATH:
                return new PathRecord();
            case EMR_SELECT_CLIP_PATH:
                return new PathRecord();
            case EMR_WIDEN_PATH:
                return new PathRecord();
            case EMR_FLATTEN_PATH:
                return new PathRecord();
            case EMR_STROKE_PATH:
                return new PathRecord();
            case EMR_STROKE_AND_FILL_PATH:
                return new PathRecord();
            case EMR_FILL_PATH:
                return new PathRecord();
            case EMR_CLOSE_FIGURE:
                return new PathRecord();
            case EMR_END_PATH:
                return new PathRecord();
            case EMR_BEGIN_PATH:
                return new PathRecord();
            // The palette types and flood fill get UnsupportedRecord. So do the colour-adjustment,
            // mapper-flags, colour-space, ICM, GLS, pixel-format, escape, start-doc, UFI and
            // transparent-DIB types further down.
            case EMR_SELECT_PALETTE:
                return new UnsupportedRecord();
            case EMR_CREATE_PALETTE:
                return new UnsupportedRecord();
            case EMR_SET_PALETTE_ENTRIES:
                return new UnsupportedRecord();
            case EMR_RESIZE_PALETTE:
                return new UnsupportedRecord();
            case EMR_REALIZE_PALETTE:
                return new UnsupportedRecord();
            case EMR_EXT_FLOOD_FILL:
                return new UnsupportedRecord();
            case EMR_LINE_TO:
                return new PointRecord4();
            // EMR_ARC_TO is parsed by DrawBitmapClipRecord, the class that AngleArcRecord extends.
            case EMR_ARC_TO:
                return new DrawBitmapClipRecord();
            case EMR_POLY_DRAW:
                return new PointOperandB();
            case EMR_SET_ARC_DIRECTION:
                return new SetArcDirectionRecord();
            case EMR_SET_MITER_LIMIT:
                return new FloatValueRecord();
            case EMR_PIE:
                return new PieRecord();
            case EMR_CHORD:
                return new TriRectRecord();
            case EMR_ARC:
                return new ArcOutlineRecord();
            case EMR_ROUND_RECT:
                return new RectangleRecord3();
            case EMR_RECTANGLE:
                return new RectRecord();
            case EMR_ELLIPSE:
                return new RectangleRecord2();
            // AngleArcRecord moves the start angle into the range 0 to 360 and clamps the sweep to
            // plus or minus 360.
            case EMR_ANGLE_ARC:
                return new AngleArcRecord();
            case EMR_DELETE_OBJECT:
                return new ObjectIndexRecord();
            case EMR_CREATE_BRUSH_INDIRECT:
                return new PaintRecord();
            case EMR_CREATE_PEN:
                return new FillStyleRecord();
            // Class names here often differ from the record names; for example, EMR_SELECT_OBJECT
            // uses FlaggedValueRecord and EMR_CREATE_PEN uses FillStyleRecord. Find a type's class
            // through this switch, not by name.
            case EMR_SELECT_OBJECT:
                return new FlaggedValueRecord();
            case EMR_MODIFY_WORLD_TRANSFORM:
                return new TransformRecord2();
            case EMR_SET_WORLD_TRANSFORM:
                return new TransformRecord();
            // Save and restore use different classes, SaveDcRecord and IntValueRecord2.
            case EMR_RESTORE_DC:
                return new IntValueRecord2();
            case EMR_SAVE_DC:
                return new SaveDcRecord();
            // EMR_SCALE_WINDOW_EXTENT_EX uses ScaledRecord, while EMR_SCALE_VIEWPORT_EXTENT_EX
            // uses ScaleWindowRecord.
            case EMR_SCALE_WINDOW_EXTENT_EX:
                return new ScaledRecord();
            case EMR_SCALE_VIEWPORT_EXTENT_EX:
                return new ScaleWindowRecord();
            case EMR_EXCLUDE_CLIP_RECT:
                return new ExcludeClipRectRecord();
            // EMR_SET_META_REGION yields null, as do EMR_MASK_BLT, EMR_PARALLELOGRAM_BLT,
            // EMR_GRADIENT_FILL and any type without a case.
            case EMR_SET_META_REGION:
                return null;
            case EMR_MOVE_TO_EX:
                return new PointRecord3();
            case EMR_OFFSET_CLIP_REGION:
                return new PointFRecord();
            case EMR_SET_BACK_COLOUR:
                return new ColorValueRecord();
            // EMR_SET_TEXT_COLOUR uses ColorRecord and EMR_SET_BACK_COLOUR uses ColorValueRecord;
            // the WMF ColourRecord does not appear in this switch.
            case EMR_SET_TEXT_COLOUR:
                return new ColorRecord();
            case EMR_SET_COLOUR_ADJUSTMENT:
                return new UnsupportedRecord();
            case EMR_SET_TEXT_ALIGN:
                return new ClipFlagsRecord();
            case EMR_SET_STRETCH_BLIT_MODE:
                return new StyleRecord();
            case EMR_SET_ROP2:
                return new ModeRecord2();
            case EMR_INTERSECT_CLIP_RECT:
                return new RenderRectangleValueRecord();
            case EMR_SET_POLY_FILL_MODE:
                return new IntValueRecord3();
            case EMR_SET_BACK_MODE:
                return new SingleValueRecord();
            case EMR_SET_MAP_MODE:
                return new ValueRecord();
            case EMR_SET_MAPPER_FLAGS:
                return new UnsupportedRecord();
            case EMR_SET_PIXEL_V:
                return new PointColorRecord();
            case EMR_EOF:
                return new EofRecord();
            case EMR_SET_BRUSH_ORIGIN_EX:
                return new PointRecord2();
            // The window and viewport origin types have dedicated classes, while
            // EMR_SET_VIEWPORT_EXTENT_EX uses PathOperationRecord and EMR_SET_WINDOW_EXTENT_EX
            // uses StateRecord.
            case EMR_SET_VIEWPORT_ORIGIN_EX:
                return new SetViewportOriginRecord();
            case EMR_SET_VIEWPORT_EXTENT_EX:
                return new PathOperationRecord();
            case EMR_SET_WINDOW_ORIGIN_EX:
                return new SetWindowOriginRecord();
            case EMR_SET_WINDOW_EXTENT_EX:
                return new StateRecord();
            case EMR_POLY_POLYGON:
                return new PolygonReader();
            case EMR_POLY_POLY_LINE:
                return new PolygonListRecord2();
            case EMR_POLY_LINE_TO:
                return new FlaggedRecord();
            case EMR_POLY_BEZIER_TO:
                return new PolylineRecord();
            case EMR_POLY_LINE:
                return new PolygonListRecord();
            case EMR_POLYGON:
                return new PolygonRecordC();
            case EMR_POLY_BEZIER:
                return new PointListRecord();
            // EMR_HEADER uses HeaderRecord, which is a different class from the WMF HeaderRecord2.
            case EMR_HEADER:
                return new HeaderRecord();
            // Catches 0, 69, negative types and anything above 120, returning null for them.
            default:
                return null;
            case EMR_EXT_SELECT_CLIP_REGION:
                return new RegionRecord();
            case EMR_GDI_COMMENT:
                return new EmbeddedEmfRecord();
            // The four region-drawing types share RegionOperationRecord.
            case EMR_PAINT_REGION:
                return new RegionOperationRecord();
            case EMR_FRAME_REGION:
                return new RegionOperationRecord();
            case EMR_FILL_REGION:
                return new RegionOperationRecord();
            case EMR_INVERT_REGION:
                return new RegionOperationRecord();
            // EMR_BIT_BLT uses DrawingBoundsRecord, EMR_STRETCH_BLT uses BitBltRecord, and
            // EMR_STRETCH_DIBITS uses StretchBltRecord. BitBltRecord reads the source size after
            // the bitmap offsets, and StretchBltRecord reads the destination size after the raster
            // operation.
            case EMR_BIT_BLT:
                return new DrawingBoundsRecord();
            case EMR_STRETCH_BLT:
                return new BitBltRecord();
            case EMR_MASK_BLT:
                return null;
            case EMR_PARALLELOGRAM_BLT:
                return null;
            case EMR_SET_DIBITS_TO_DEVICE:
                return new SetDIBitsToDeviceRecord();
            case EMR_STRETCH_DIBITS:
                return new StretchBltRecord();
            case EMR_EXT_CREATE_FONT_INDIRECT_W:
                return new LogFontRecord();
            case EMR_EXT_TEXT_OUT_A:
                return new TextStringRecord();
            case EMR_EXT_TEXT_OUT_W:
                return new StringRecord();
            // Each 16-bit point variant has a class separate from its 32-bit counterpart; for
            // example, EMR_POLY_POLY_LINE16 uses Polygon16Record, which reads short coordinates.
            case EMR_POLY_BEZIER16:
                return new CharPointArrayRecord();
            case EMR_POLYGON16:
                return new PolygonRecordA();
            case EMR_POLY_LINE16:
                return new PolygonRecord3();
            case EMR_POLY_BEZIER_TO16:
                return new DefaultFlagRecord();
            case EMR_POLY_LINE_TO16:
                return new ClosedPolygonRecord();
            case EMR_POLY_POLY_LINE16:
                return new Polygon16Record();
            case EMR_POLY_POLYGON16:
                return new PolygonRecordB();
            case EMR_POLY_DRAW16:
                return new PointOperandA();
            case EMR_CREATE_MONO_BRUSH:
                return new CreateMonoBrushRecord();
            case EMR_CREATE_DIB_PATTERN_BRUSH_PT:
                return new DibBrushRecord();
            case EMR_EXT_CREATE_PEN:
                return new DibPatternBrushRecord();
            case EMR_POLY_TEXT_OUT_A:
                return new NamedRecord();
            case EMR_POLY_TEXT_OUT_W:
                return new StringRecord2();
            case EMR_SET_ICM_MODE:
                return new UnsupportedRecord();
            case EMR_CREATE_COLOUR_SPACE:
                return new UnsupportedRecord();
            case EMR_SET_COLOUR_SPACE:
                return new UnsupportedRecord();
            case EMR_DELETE_COLOUR_SPACE:
                return new UnsupportedRecord();
            case EMR_GLS_RECORD:
                return new UnsupportedRecord();
            case EMR_GLS_BOUNDED_RECORD:
                return new UnsupportedRecord();
            case EMR_PIXEL_FORMAT:
                return new UnsupportedRecord();
            case EMR_DRAW_ESCAPE:
                return new UnsupportedRecord();
            case EMR_EXT_ESCAPE:
                return new UnsupportedRecord();
            case EMR_START_DOC:
                return new UnsupportedRecord();
            case EMR_SMALL_TEXT_OUT:
                return new SmallTextOutRecord();
            case EMR_FORCE_UFI_MAPPING:
                return new UnsupportedRecord();
            case EMR_NAMED_ESCAPE:
                return new UnsupportedRecord();
            case EMR_COLOUR_CORRECT_PALETTE:
                return new UnsupportedRecord();
            case EMR_SET_ICM_PROFILE_A:
                return new UnsupportedRecord();
            case EMR_SET_ICM_PROFILE_W:
                return new UnsupportedRecord();
            // EMR_ALPHA_BLEND and EMR_TRANSPARENT_BLT share AlphaBlendRecord.
            case EMR_ALPHA_BLEND:
                return new AlphaBlendRecord();
            case EMR_ALPHA_DIB_BLEND:
                return new ZeroCheckRecord();
            case EMR_TRANSPARENT_BLT:
                return new AlphaBlendRecord();
            case EMR_TRANSPARENT_DIB:
                return new UnsupportedRecord();
            case EMR_GRADIENT_FILL:
                return null;
            case EMR_SET_LINKED_UFIS:
                return new UnsupportedRecord();
            // EMR_SET_TEXT_JUSTIFICATION, the highest type number, uses IntPairRecord.
            case EMR_SET_TEXT_JUSTIFICATION:
                return new IntPairRecord();
            }
        }

}

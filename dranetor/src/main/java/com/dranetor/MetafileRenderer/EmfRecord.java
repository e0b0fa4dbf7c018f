package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

class EmfRecord extends RecordBase
{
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

    protected EmfRecord()
    {
    }

    public static boolean readRecords(DataInput datainput, Metafile metafile)
        throws IOException
    {
        boolean flag = true;
        do
        {
            EmfRecord filerecord = readRecord(datainput, metafile);
            if(filerecord == null)
                break;
            metafile.addRecord(filerecord);
            // the records ended cleanly only if the last one read was the EOF record
            flag = filerecord.getCaseValue() == EMR_EOF;
        } while(true);
        return flag;
    }

    public static EmfRecord readRecord(DataInput datainput, Metafile metafile)
        throws IOException
    {
        try
        {
            EmfRecord emfrecord = new EmfRecord();
            if(!emfrecord.readStandardHeader(datainput))
                return null;
            emfrecord.readData(datainput);
            EmfRecord emfrecord1 = (EmfRecord) emfrecord.copy();
            if(emfrecord1.readRecord(metafile))
            {
                emfrecord1.setData(null);
                return emfrecord1;
            }
            System.err.println("Couldn't initialize: " + emfrecord1.getRecordName());
        }
        catch(IOException ioexception)
        {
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
            super.type = readIntLE(datainput);
        }
        catch(EOFException _ex)
        {
            return false;
        }
        super.headerSize = 8;
        super.size = readIntLE(datainput) - super.headerSize;
        return true;
    }

    protected String getRecordName()
    {
        String s = null;
        if(0 <= type && type < RECORD_NAMES.length)
            s = RECORD_NAMES[type];
        return s;
    }

    protected EmfRecord createInstance()
    {
            switch(type){
            case 68:
                return new PathRecord();
            case 67:
                return new PathRecord();
            case 66:
                return new PathRecord();
            case 65:
                return new PathRecord();
            case 64:
                return new PathRecord();
            case 63:
                return new PathRecord();
            case 62:
                return new PathRecord();
            case 61:
                return new PathRecord();
            case 60:
                return new PathRecord();
            case 59:
                return new PathRecord();
            case 48:
                return new UnsupportedRecord();
            case 49:
                return new UnsupportedRecord();
            case 50:
                return new UnsupportedRecord();
            case 51:
                return new UnsupportedRecord();
            case 52:
                return new UnsupportedRecord();
            case 53:
                return new UnsupportedRecord();
            case 54:
                return new PointRecord4();
            case 55:
                return new DrawBitmapClipRecord();
            case 56:
                return new PointOperandB();
            case 57:
                return new SetArcDirectionRecord();
            case 58:
                return new FloatValueRecord();
            case 47:
                return new PieRecord();
            case 46:
                return new TriRectRecord();
            case 45:
                return new ArcOutlineRecord();
            case 44:
                return new RectangleRecord3();
            case 43:
                return new RectRecord();
            case 42:
                return new RectangleRecord2();
            case 41:
                return new AngleArcRecord();
            case 40:
                return new ObjectIndexRecord();
            case 39:
                return new PaintRecord();
            case 38:
                return new FillStyleRecord();
            case 37:
                return new FlaggedValueRecord();
            case 36:
                return new TransformRecord2();
            case 35:
                return new TransformRecord();
            case 34:
                return new IntValueRecord2();
            case 33:
                return new SaveDcRecord();
            case 32:
                return new ScaledRecord();
            case 31:
                return new ScaleWindowRecord();
            case 29:
                return new ExcludeClipRectRecord();
            case 28:
                return null;
            case 27:
                return new PointRecord3();
            case 26:
                return new PointFRecord();
            case 25:
                return new ColorValueRecord();
            case 24:
                return new ColorRecord();
            case 23:
                return new UnsupportedRecord();
            case 22:
                return new ClipFlagsRecord();
            case 21:
                return new StyleRecord();
            case 20:
                return new ModeRecord2();
            case 30:
                return new RenderRectangleValueRecord();
            case 19:
                return new IntValueRecord3();
            case 18:
                return new SingleValueRecord();
            case 17:
                return new ValueRecord();
            case 16:
                return new UnsupportedRecord();
            case 15:
                return new PointColorRecord();
            case 14:
                return new EofRecord();
            case 13:
                return new PointRecord2();
            case 12:
                return new SetViewportOriginRecord();
            case 11:
                return new PathOperationRecord();
            case 10:
                return new SetWindowOriginRecord();
            case 9:
                return new StateRecord();
            case 8:
                return new PolygonReader();
            case 7:
                return new PolygonListRecord2();
            case 6:
                return new FlaggedRecord();
            case 5:
                return new PolylineRecord();
            case 4:
                return new PolygonListRecord();
            case 3:
                return new PolygonRecordC();
            case 2:
                return new PointListRecord();
            case 1:
                return new HeaderRecord();
            default:
                return null;
            case 75:
                return new RegionRecord();
            case 70:
                return new EmbeddedEmfRecord();
            case 74:
                return new RegionOperationRecord();
            case 72:
                return new RegionOperationRecord();
            case 71:
                return new RegionOperationRecord();
            case 73:
                return new RegionOperationRecord();
            case 76:
                return new DrawingBoundsRecord();
            case 77:
                return new BitBltRecord();
            case 78:
                return null;
            case 79:
                return null;
            case 80:
                return new SetDIBitsToDeviceRecord();
            case 81:
                return new StretchBltRecord();
            case 82:
                return new LogFontRecord();
            case 83:
                return new TextStringRecord();
            case 84:
                return new StringRecord();
            case 85:
                return new CharPointArrayRecord();
            case 86:
                return new PolygonRecordA();
            case 87:
                return new PolygonRecord3();
            case 88:
                return new DefaultFlagRecord();
            case 89:
                return new ClosedPolygonRecord();
            case 90:
                return new Polygon16Record();
            case 91:
                return new PolygonRecordB();
            case 92:
                return new PointOperandA();
            case 93:
                return new CreateMonoBrushRecord();
            case 94:
                return new DibBrushRecord();
            case 95:
                return new DibPatternBrushRecord();
            case 96:
                return new NamedRecord();
            case 97:
                return new StringRecord2();
            case 98:
                return new UnsupportedRecord();
            case 99:
                return new UnsupportedRecord();
            case 100:
                return new UnsupportedRecord();
            case 101:
                return new UnsupportedRecord();
            case 102:
                return new UnsupportedRecord();
            case 103:
                return new UnsupportedRecord();
            case 104:
                return new UnsupportedRecord();
            case 105:
                return new UnsupportedRecord();
            case 106:
                return new UnsupportedRecord();
            case 107:
                return new UnsupportedRecord();
            case 108:
                return new SmallTextOutRecord();
            case 109:
                return new UnsupportedRecord();
            case 110:
                return new UnsupportedRecord();
            case 111:
                return new UnsupportedRecord();
            case 112:
                return new UnsupportedRecord();
            case 113:
                return new UnsupportedRecord();
            case 114:
                return new AlphaBlendRecord();
            case 115:
                return new ZeroCheckRecord();
            case 116:
                return new AlphaBlendRecord();
            case 117:
                return new UnsupportedRecord();
            case 118:
                return null;
            case 119:
                return new UnsupportedRecord();
            case 120:
                return new IntPairRecord();
            }
        }

}

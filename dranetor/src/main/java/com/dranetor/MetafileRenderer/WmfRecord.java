package com.dranetor.MetafileRenderer;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

class WmfRecord extends RecordBase
{
    public static final int META_HEADER_TYPE = -65536;
    public static final int APM_HEADER = -1698247209;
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

    protected WmfRecord()
    {
    }

    public static boolean readRecords(final DataInput dataInput, final Metafile metafile) throws IOException {
        // once the metafile header has been read, records use the standard record header
        boolean headerRead = false;
        RecordBase wmfRecord;
        do {
            wmfRecord = readRecord(dataInput, metafile, headerRead);
            if (wmfRecord == null) {
                return false;
            }
            if (wmfRecord.getCaseValue() == -65536) {
                headerRead = true;
            }
            metafile.addRecord(wmfRecord);
        } while (wmfRecord.getCaseValue() != 0);
        return true;
    }

    public static WmfRecord readRecord(final DataInput dataInput, final Metafile metafile, final boolean headerRead) throws IOException {
        try {
            final WmfRecord wmfRecord = new WmfRecord();
            if (headerRead) {
                if (!wmfRecord.readStandardHeader(dataInput)) {
                    return null;
                }
                wmfRecord.readData(dataInput);
            }
            else {
                wmfRecord.readPlainHeader(dataInput);
            }
            final WmfRecord wmfRecord2 = (WmfRecord)wmfRecord.copy();
            if (!wmfRecord2.readRecord(metafile)) {
                System.err.println(new StringBuffer().append("Couldn't initialize: ").append(wmfRecord2.getRecordName()).toString());
                return null;
            }
            wmfRecord2.setData((byte[])null);
            return wmfRecord2;
        }
        catch (final IOException ex) {
            System.err.println("Couldn't read WMF record.");
            throw ex;
        }
    }

    protected void readPlainHeader(final DataInput dataInput) throws IOException {
        final int lowWord = readUnsignedShortLE(dataInput);
        final int highWord = readUnsignedShortLE(dataInput);
        // the first record is either the placeable (APM) header or the metafile header
        this.type = (highWord << 16) + lowWord;
        if (this.type == -1698247209) {
            this.type = -1698247209;
        }
        else {
            this.type = -65536;
        }
        this.size = ((this.type == -65536) ? (highWord * 2) : 22);
        this.headerSize = 0;
        final byte[] data = new byte[this.size];
        data[0] = (byte)(lowWord & 0xFF);
        data[1] = (byte)(lowWord >> 8);
        data[2] = (byte)(highWord & 0xFF);
        data[3] = (byte)(highWord >> 8);
        dataInput.readFully(data, 4, this.size - 4);
        this.setData(data);
    }

    protected boolean readStandardHeader(final DataInput dataInput) throws IOException {
        try {
            this.headerSize = 6;
            this.size = readIntLE(dataInput) * 2 - this.headerSize;
        }
        catch (final EOFException ex) {
            return false;
        }
        this.type = readUnsignedShortLE(dataInput);
        return true;
    }

    protected String getRecordName() {
        switch (this.type) {
            case -1698247209: {
                return "APMHeader";
            }
            case -65536: {
                return "MetaHeader";
            }
            case 0: {
                return "MetaEOF";
            }
            case 53: {
                return "MetaRealizePalette";
            }
            case 55: {
                return "MetaSetPaletteEntries";
            }
            case 30: {
                return "MetaSaveDC";
            }
            case 247: {
                return "MetaCreatePalette";
            }
            case 259: {
                return "MetaSetMapMode";
            }
            case 262: {
                return "MetaSetPolyFillMode";
            }
            case 258: {
                return "MetaSetBackMode";
            }
            case 564: {
                return "MetaSelectPalette";
            }
            case 263: {
                return "MetaSetStretchBlitMode";
            }
            case 264: {
                return "MetaSetTextCharExtra";
            }
            case 523: {
                return "MetaSetWindowOrigin";
            }
            case 524: {
                return "MetaSetWindowExtent";
            }
            case 544: {
                return "MetaOffsetClipRegion";
            }
            case 552: {
                return "MetaFillRegion";
            }
            case 298: {
                return "MetaInvertRegion";
            }
            case 299: {
                return "MetaPaintRegion";
            }
            case 1045: {
                return "MetaExcludeClipRect";
            }
            case 1046: {
                return "MetaIntersectClipRect";
            }
            case 529: {
                return "MetaOffsetViewportOrigin";
            }
            case 1042: {
                return "MetaScaleViewportExtent";
            }
            case 1040: {
                return "MetaScaleWindowExtent";
            }
            case 526: {
                return "MetaSetViewportExtent";
            }
            case 525: {
                return "MetaSetViewportOrigin";
            }
            case 531: {
                return "MetaLineTo";
            }
            case 532: {
                return "MetaMoveTo";
            }
            case 1049: {
                return "MetaFloodFill";
            }
            case 513: {
                return "MetaSetBackColour";
            }
            case 521: {
                return "MetaSetTextColour";
            }
            case 522: {
                return "MetaSetTextJustification";
            }
            case 805: {
                return "MetaPolyLine";
            }
            case 527: {
                return "MetaOffsetWindowOrigin";
            }
            case 1336: {
                return "MetaPolyPolygon";
            }
            case 804: {
                return "MetaPolygon";
            }
            case 762: {
                return "MetaCreatePenIndirect";
            }
            case 764: {
                return "MetaCreateBrushIndirect";
            }
            case 496: {
                return "MetaDeleteObject";
            }
            case 1048: {
                return "MetaEllipse";
            }
            case 2096: {
                return "MetaChord";
            }
            case 2071: {
                return "MetaArc";
            }
            case 2074: {
                return "MetaPie";
            }
            case 2338: {
                return "MetaBitBlit";
            }
            case 2610: {
                return "MetaExtTextOut";
            }
            case 3379: {
                return "MetaSetDIBToDev";
            }
            case 2368: {
                return "MetaDIBBitBlit";
            }
            case 2851: {
                return "MetaStretchBlit";
            }
            case 2881: {
                return "MetaDIBStretchBlit";
            }
            case 313: {
                return "MetaResizePalette";
            }
            case 322: {
                return "MetaDIBCreatePatternBrush";
            }
            case 3907: {
                return "MetaStretchDIB";
            }
            case 295: {
                return "MetaRestoreDC";
            }
            case 301: {
                return "MetaSelectObject";
            }
            case 505: {
                return "MetaCreatePatternBrush";
            }
            case 302: {
                return "MetaSetTextAlign";
            }
            case 1565: {
                return "MetaPatBlit";
            }
            case 1564: {
                return "MetaRoundRect";
            }
            case 1791: {
                return "MetaCreateRegion";
            }
            case 763: {
                return "MetaCreateFontIndirect";
            }
            case 1051: {
                return "MetaRectangle";
            }
            case 1055: {
                return "MetaSetPixel";
            }
            case 1065: {
                return "MetaFrameRegion";
            }
            case 561: {
                return "MetaSetMapperFlags";
            }
            case 1078: {
                return "MetaAnimatePalette";
            }
            case 1352: {
                return "MetaExtFloodFill";
            }
            case 300: {
                return "MetaSelectClipRegion";
            }
            case 1574: {
                return "MetaEscape";
            }
            case 260: {
                return "MetaSetROP2";
            }
            case 261: {
                return "MetaSetRelAbs";
            }
            case 1313: {
                return "MetaTextOut";
            }
            default: {
                return null;
            }
        }
    }

    protected WmfRecord createInstance() {
        switch (this.type) {
            case -1698247209: {
                return new HeaderRecord2();
            }
            case -65536: {
                return new MetaHeaderRecord();
            }
            case 0: {
                return new MetaEofRecord();
            }
            case 53: {
                return null;
            }
            case 55: {
                return null;
            }
            case 30: {
                return new MetaSaveDcRecord();
            }
            case 247: {
                return new MetaCreateObjectRecord();
            }
            case 259: {
                return new ValueRecord3();
            }
            case 262: {
                return new ValueRecord2();
            }
            case 258: {
                return new IntValueRecord();
            }
            case 564: {
                return null;
            }
            case 263: {
                return new ModeRecord();
            }
            case 264: {
                return new FlagRecord();
            }
            case 523: {
                return new ObjectRecord();
            }
            case 524: {
                return new ObjectSelectRecord();
            }
            case 544: {
                return new PointPairRecord();
            }
            case 552: {
                return new MetaRegionRecord();
            }
            case 298: {
                return new MetaRegionRecord();
            }
            case 299: {
                return new MetaRegionRecord();
            }
            case 1045: {
                return new RenderRectangleRecord();
            }
            case 1046: {
                return new SelectObjectRecord();
            }
            case 529: {
                return new ViewportRecord();
            }
            case 1042: {
                return new ScaleViewportExtentRecord();
            }
            case 1040: {
                return new ScaleWindowExtentRecord();
            }
            case 526: {
                return new RenderDimensionRecord();
            }
            case 525: {
                return new SelectObjectRecord2();
            }
            case 531: {
                return new LineToRecord();
            }
            case 532: {
                return new OriginRecord();
            }
            case 1049: {
                return null;
            }
            case 513: {
                return new SetBkColorRecord();
            }
            case 521: {
                return new ColourRecord();
            }
            case 522: {
                return new IntPointRecord();
            }
            case 805: {
                return new PolygonFillRecord();
            }
            case 527: {
                return new DrawLineRecord();
            }
            case 1336: {
                return new PolygonGroupRecord();
            }
            case 804: {
                return new PolygonRecord2();
            }
            case 762: {
                return new ColorStyleRecord();
            }
            case 764: {
                return new PenRecord();
            }
            case 496: {
                return new DeleteObjectRecord();
            }
            case 1048: {
                return new ClipRectRecord();
            }
            case 2096: {
                return new FilledArcRecord();
            }
            case 2071: {
                return new DrawBitmapRecord();
            }
            case 2074: {
                return new DrawBitmapPairRecord();
            }
            case 2338: {
                return null;
            }
            case 3379: {
                return new SetDibToDevRecord();
            }
            case 2368: {
                return new RasterHeaderRecord();
            }
            case 2851: {
                return null;
            }
            case 2881: {
                return new DibStretchBlitRecord();
            }
            case 313: {
                return null;
            }
            case 322: {
                return new PatternBrushRecord();
            }
            case 3907: {
                return new FrameRecord();
            }
            case 295: {
                return new MapModeRecord();
            }
            case 301: {
                return new FlagValueRecord();
            }
            case 505: {
                return new MetaCreateObjectRecord();
            }
            case 302: {
                return new StateFlagsRecord();
            }
            case 1565: {
                return new PatBltRecord();
            }
            case 1791: {
                return new ClipRegionRecord();
            }
            case 763: {
                return new CreateFontIndirectRecord();
            }
            case 1051: {
                return new RectRecord2();
            }
            case 561: {
                return null;
            }
            case 1078: {
                return null;
            }
            case 1352: {
                return null;
            }
            case 300: {
                return new SelectClipRegionRecord();
            }
            case 1574: {
                return new EscapeRecord();
            }
            case 260: {
                return new SetRop2Record();
            }
            case 261: {
                return null;
            }
            case 1313: {
                return new TextOutRecord();
            }
            case 2610: {
                return new ExtTextOutRecord();
            }
            case 1055: {
                return new SetPixelRecord();
            }
            case 1065: {
                return new MetaRegionRecord();
            }
            case 1564: {
                return new WindowExtentRecord();
            }
            default: {
                return null;
            }
        }
    }
}

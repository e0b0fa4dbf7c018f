/*
 * Parses a font definition record field by field in a fixed order. On render it hands the face
 * name, size, weight, style flags, angles, pitch, family and character set to the render context
 * to create a font. describe() prints those same values. The fields are only set in readRecord, so
 * it must succeed before render or describe use them.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class CreateFontIndirectRecord extends WmfRecord
{
    /**
     * Height and width are read with readShort, while escapement, orientation and weight below use
     * readUnsignedShort.
     */
    protected int height;
    protected int width;
    protected int escapement;
    protected int orientation;
    protected int weight;
    protected boolean italic;
    protected boolean underline;
    protected boolean strikeOut;
    protected int charSet;
    protected int outPrecision;
    protected int clipPrecision;
    protected int quality;
    protected int pitch;
    protected int family;
    protected String faceName;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.height = this.readShort();
            this.width = this.readShort();
            this.escapement = this.readUnsignedShort();
            this.orientation = this.readUnsignedShort();
            this.weight = this.readUnsignedShort();
            // Each flag byte counts as true for any nonzero value, not just 1.
            this.italic = (this.readByte() != 0);
            this.underline = (this.readByte() != 0);
            this.strikeOut = (this.readByte() != 0);
            this.charSet = this.readByte();
            this.outPrecision = this.readByte();
            this.clipPrecision = this.readByte();
            this.quality = this.readByte();
            // One byte carries two values: the low four bits become pitch and the high four bits
            // become family. For 0x31, pitch is 1 and family is 3. The masks keep both in 0 to 15
            // whatever sign readByte returns.
            final int pitchAndFamily = this.readByte();
            this.pitch = (pitchAndFamily & 0xF);
            this.family = (pitchAndFamily & 0xF0) >> 4;
            // The face name is read last, with a length argument of 32, so the fields above must
            // keep their order for it to start at the right place.
            this.faceName = this.readAnsiString(32);
        }
        catch (final IOException ex) {
            // A failed read returns false, and fields read before the error keep their values.
            return false;
        }
        return true;
    }

    @Override
    public boolean render(final RenderContext renderContext) {
        // The first argument is a fixed -1, and width is passed before height, the reverse of the
        // read order.
        renderContext.createFont(-1, this.faceName, this.width, this.height, this.weight, this.italic, this.underline, this.strikeOut, this.escapement, this.orientation, this.pitch, this.family, this.charSet);
        return true;
    }

    @Override
    public String describe() {
        // Lists the values in the same order render passes them, starting with the quoted face
        // name.
        final StringBuffer sb = new StringBuffer();
        sb.append("\"").append(this.faceName).append("\", ");
        sb.append(this.width).append(", ");
        sb.append(this.height).append(", ");
        sb.append(this.weight).append(", ");
        sb.append(this.italic).append(", ");
        sb.append(this.underline).append(", ");
        sb.append(this.strikeOut).append(", ");
        sb.append(this.escapement).append(", ");
        sb.append(this.orientation).append(", ");
        sb.append(this.pitch).append(", ");
        sb.append(this.family).append(", ");
        sb.append(this.charSet).append(")");
        return sb.toString();
    }
}

/*
 * Extends the pen parsing of FillStyleRecord with an optional device-independent bitmap.
 * readRecord parses the style fields, colour and bitmap offsets, and loads the bitmap only when
 * the style calls for it. getPaint then supplies a bitmap paint in place of the plain colour when
 * the pen is created.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Paint;
import java.io.IOException;

class DibPatternBrushRecord extends FillStyleRecord
{
    protected DeviceIndependentBitmap bitmap;

    protected boolean readRecord(final Metafile metafile) {
        try {
            this.index = this.readInt();
            final int bmiOffset = this.readOffset();
            final int bmiSize = this.readInt();
            final int bitsOffset = this.readOffset();
            final int bitsSize = this.readInt();
            final int penStyle = this.readInt();
            // The masks keep the bits in place rather than shifting them. For example, penStyle
            // 0x12203 gives penType 0x10000, lineStyle 3, endCap 0x200 and join 0x2000.
            this.penType = (penStyle & 0xF0000);
            this.lineStyle = (penStyle & 0xF);
            this.endCap = (penStyle & 0xF00);
            this.join = (penStyle & 0xF000);
            this.width = this.readInt();
            final int brushStyle = this.readInt();
            // A brush style of 1 overrides the line style with 5, which also rules out loading the
            // bitmap below.
            if (brushStyle == 1) {
                this.lineStyle = 5;
            }
            this.paint = this.readColor();
            this.readInt();
            final int entryCount = this.readInt();
            // A count larger than the record size divided by four fails the record before any
            // array is allocated; a 40-byte record allows at most 10.
            if (entryCount > this.size / 4) {
                return false;
            }
            if (entryCount > 0) {
                final int[] entries = new int[entryCount];
                for (int i = 0; i < entryCount; ++i) {
                    entries[i] = this.readInt();
                }
            }
            // The bitmap is read only for pen type 0x10000 with both the header size and the bits
            // size positive; otherwise bitmap stays null.
            if ((penStyle & 0xF0000) == 0x10000 && this.lineStyle != 5 && bmiSize > 0 && bitsSize > 0) {
                this.bitmap = this.readBitmapRegion(bmiOffset, -1, bitsOffset, -1);
            }
        }
        catch (final IOException ex) {
            return false;
        }
        return true;
    }

    @Override
    protected Paint getPaint(final RenderContext renderContext) {
        // Without a bitmap the pen falls back to the solid colour read by readColor.
        if (this.bitmap == null) {
            return this.paint;
        }
        return renderContext.createBitmapPaint(this.bitmap);
    }
}

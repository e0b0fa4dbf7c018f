/*
 * Reads a brush that carries a device-independent bitmap and uses that bitmap as the brush paint
 * when it could be read.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Paint;
import java.io.IOException;

class DibBrushRecord extends PaintRecord
{
  protected DeviceIndependentBitmap bitmap;

  protected boolean readRecord(Metafile mf)
  {
    int bmiOffset;
    int bmiSize;
    int bitsOffset;
    int bitsSize;

    try
    {
      index = readInt();
      // Style 1 holds until a bitmap is read, which switches it to 0; an empty or unreadable
      // bitmap leaves 1.
      style = 1;

      // The second dword is only checked: a value of 1 marks the record as unimplemented, but
      // reading goes on.
      if (readInt() == 1)
      {
        mf.markUnimplementedCommand();
      }

      bmiOffset = readOffset();
      bmiSize = readInt();
      bitsOffset = readOffset();
      bitsSize = readInt();

      if (bmiSize > 0 && bitsSize > 0)
      {
        bitmap = readBitmapRegion(bmiOffset, -1, bitsOffset, -1);
        if (bitmap != null)
          style = 0;
      }
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  protected Paint getPaint(RenderContext canvas)
  {
    // Without a bitmap the brush falls back to the paint read by PaintRecord.
    if (bitmap == null)
      return paint;
  
    return canvas.createBitmapPaint(bitmap);
  }
}

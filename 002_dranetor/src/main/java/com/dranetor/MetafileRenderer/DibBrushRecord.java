package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Paint;
import java.io.IOException;

class DibBrushRecord extends PaintRecordBase
{
  protected DeviceIndependentBitmap bitmap;

  protected boolean parse(Metafile mf)
  {
    int bitmapOffset;
    int bitmapSize;
    int headerOffset;
    int headerSize;

    try
    {
      brushIndex = readInt();
      // Style 1 unless a bitmap is built below, which switches it to 0.
      paintStyle = 1;

      if (readInt() == 1)
      {
        mf.markUnimplementedCommand();
      }

      bitmapOffset = readShort();
      bitmapSize = readInt();
      headerOffset = readShort();
      headerSize = readInt();

      // A bitmap is tried only when both sizes are positive. Otherwise the brush keeps style 1 and
      // has no bitmap.
      if (bitmapSize > 0 && headerSize > 0)
      {
        bitmap = createBitmap(bitmapOffset, bitmapSize, headerOffset, headerSize);
        if (bitmap != null)
          paintStyle = 0;
      }
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  protected Paint createPaint(RenderContext canvas)
  {
    // Without a bitmap the brush falls back to defaultPaint.
    if (bitmap == null)
      return defaultPaint;
  
    return canvas.createBitmapPaint(bitmap);
  }
}

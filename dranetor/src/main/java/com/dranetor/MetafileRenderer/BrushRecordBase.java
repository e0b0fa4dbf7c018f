package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.io.IOException;

/**
 * WMF DIBCreatePatternBrush: brush style, colour usage, then the pattern as a DIB. A BS_PATTERN
 * style holds an old Bitmap16 instead, which is not read: the brush is then left without a
 * bitmap and the file is marked as not rendered faithfully.
 */
abstract class BrushRecordBase extends WmfRecord
{
  protected DeviceIndependentBitmap brush;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      int style = readUnsignedShort();
      int usage = readUnsignedShort();
      if (style == 3 || usage == 1) // BS_PATTERN, DIB_PAL_COLORS
        mf.markUnimplementedCommand();
      if (style != 3)
        brush = readBitmap(-1, -1);
    }
    catch (IOException ioe)
    {
      return false;
    }
    return true;
  }
}

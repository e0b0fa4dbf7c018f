/*
 * Holds what a bitmap drawing needs; subclasses fill the fields and may call the two checks, which
 * only flag the metafile, and render hands every field unchanged to one drawBitmap call.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

class BitmapRecordBase extends EmfRecord
{
  protected DeviceIndependentBitmap bitmap;
  protected Color background;
  protected Rectangle source;
  protected AffineTransform transform;
  protected Rectangle destination;
  /**
   * SRCCOPY by default, so a subclass that reads no raster operation draws a plain copy.
   */
  protected int rop = 0xCC0020; // SRCCOPY

  protected void checkBitmap(Metafile mf)
  {
    if (bitmap != null && bitmap.getImage() == null)
      mf.markUnimplementedCommand();
  }

  protected void checkRop(Metafile mf)
  {
    // Any code outside these seven is flagged, yet render still passes it to the canvas.
    if (rop != 0xCC0020 &&  // SRCCOPY
      rop != 0x330008 &&    // NOTSRCCOPY
      rop != 0xF00021 &&    // PATCOPY
      rop != 0x5A0049 &&    // PATINVERT
      rop != 0x550009 &&    // DSTINVERT
      rop != 0x000042 &&    // BLACKNESS
      rop != 0xFF0062)      // WHITENESS
    {
      mf.markUnimplementedCommand();
    }
  }

  public boolean render(RenderContext canvas)
  {
    return canvas.drawBitmap(bitmap, background, source, transform, destination, rop);
  }
}

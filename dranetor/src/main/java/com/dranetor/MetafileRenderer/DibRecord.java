/*
 * Reads a whole bitmap as one record, sizes the metafile's frame and bounds to it, and draws it as
 * a plain copy at its own size.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Rectangle;
import java.io.IOException;

class DibRecord extends BmpReader
{
  protected DeviceIndependentBitmap bitmap;
  protected Rectangle bounds;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      bitmap = readBitmap(-1, -1);
      // The bounds start at the origin, so a 100x50 bitmap gives (0,0,100,50) as both source and
      // destination.
      bounds = new Rectangle(0, 0, bitmap.getWidth(), bitmap.getHeight());
      mf.setFrame(bounds);
      mf.setBounds(bounds);
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    return canvas.drawBitmap(bitmap, null, bounds, null, bounds, 0xCC0020); // SRCCOPY
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(bitmap).append(", ");
    sb.append(bounds);

    return sb.toString();
  }
}

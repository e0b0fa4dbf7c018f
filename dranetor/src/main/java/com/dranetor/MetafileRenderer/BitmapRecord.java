/*
 * Holds a bitmap, its source and destination rectangles and a raster operation code, and hands all
 * of them to drawBitmap. The check methods mark the metafile as using an unimplemented command
 * when the bitmap has no image or the code is outside the drawable set.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Rectangle;

class BitmapRecord extends WmfRecord
{
  protected DeviceIndependentBitmap bitmap;
  protected Rectangle srcRect;
  protected Rectangle destRect;
  /**
   * Default code, kept when a subclass never reads one.
   */
  protected int rasterOp = 13369376;
  
  protected void checkBitmap(Metafile mf) {
    // A null bitmap is not flagged; only a bitmap that is present but has no image is.
    if (bitmap != null) {
      if (bitmap.getImage() == null)
        mf.markUnimplementedCommand();
    }
    return;
  }
  
  protected void checkRasterOp(Metafile mf) {
    // raster operations the renderer can draw
    if (rasterOp != 13369376
     && rasterOp != 3342344
     && rasterOp != 15728673
     && rasterOp != 5898313
     && rasterOp != 5570569
     && rasterOp != 66
     && rasterOp != 16711778)
      mf.markUnimplementedCommand();
    
    return;
  }
  
  public boolean render(RenderContext rc) {
    return rc.drawBitmap(bitmap, null, srcRect, null, destRect, rasterOp);
  }
}

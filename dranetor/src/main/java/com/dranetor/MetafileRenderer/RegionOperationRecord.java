package com.dranetor.MetafileRenderer;

import java.awt.geom.Area;
import java.io.IOException;

/**
 * EMF FillRegion, FrameRegion, InvertRegion and PaintRegion: bounds, region data size, a brush
 * object for fill and frame, the border width and height for frame, then the region data.
 */
class RegionOperationRecord extends EmfRecord
{
  protected Area region;
  protected int brushIndex;
  protected int width;
  protected int height;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      readRectangle();
      int regionSize = readInt32();
      if (type == EMR_FILL_REGION || type == EMR_FRAME_REGION)
        brushIndex = readInt32();
      if (type == EMR_FRAME_REGION)
      {
        width = readInt32();
        height = readInt32();
      }
      if (regionSize > 0)
        region = readRegion();
    }
    catch (IOException ioe)
    {
      return false;
    }
    return true;
  }

  public boolean render(RenderContext canvas)
  {
    switch (type)
    {
      case EMR_FILL_REGION:
        canvas.fillRegion(region, brushIndex);
        break;
      case EMR_FRAME_REGION:
        canvas.frameRegion(region, brushIndex, width, height);
        break;
      case EMR_PAINT_REGION:
        canvas.paintRegion(region);
        break;
      default:
        canvas.invertRegion(region);
    }
    return true;
  }
}

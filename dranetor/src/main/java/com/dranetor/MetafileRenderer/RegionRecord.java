package com.dranetor.MetafileRenderer;

import java.awt.geom.Area;
import java.io.IOException;

class RegionRecord extends EmfRecord
{
  protected Area region;
  protected int mode;

  protected boolean readRecord(Metafile mf)
  {
    int regionSize;

    try
    {
      regionSize = readInt();
      mode = readInt();

      // A size of zero or less leaves region null, and setClipRegion then receives null along with the
      // mode.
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
    canvas.setClipRegion(region, mode);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(region == null ? null : region.getBounds());
    sb.append(", ").append(mode);

    return sb.toString();
  }
}

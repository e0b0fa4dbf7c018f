/*
 * Reads a value only for SelectClipPath. render maps each type to a RenderContext path call:
 * shapes are collected between BeginPath and EndPath, and fill, stroke and clip use up the path.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * The EMF path records 59 to 68. Only SelectClipPath reads a value, its region mode; the bounds
 * of FillPath, StrokeAndFillPath and StrokePath are not needed.
 */
class PathRecord extends EmfRecord
{
  /**
   * Stays 0 for every type except SelectClipPath.
   */
  protected int mode;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      if (type == EMR_SELECT_CLIP_PATH)
        mode = readInt32();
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
      case EMR_BEGIN_PATH:
        canvas.beginPath();
        break;
      case EMR_END_PATH:
        canvas.endPath();
        break;
      case EMR_CLOSE_FIGURE:
        canvas.closeFigure();
        break;
      case EMR_FILL_PATH:
        canvas.fillPath();
        break;
      case EMR_STROKE_AND_FILL_PATH:
        canvas.strokeAndFillPath();
        break;
      case EMR_STROKE_PATH:
        canvas.strokePath();
        break;
      case EMR_FLATTEN_PATH:
        canvas.flattenPath();
        break;
      case EMR_WIDEN_PATH:
        canvas.widenPath();
        break;
      case EMR_SELECT_CLIP_PATH:
        // False when no finished path exists or the mode is outside 1 to 5.
        return canvas.selectClipPath(mode);
      // AbortPath, and any other type, drops the path.
      default:
        canvas.abortPath();
    }
    return true;
  }
}

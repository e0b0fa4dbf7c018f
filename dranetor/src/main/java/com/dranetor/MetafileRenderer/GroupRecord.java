package com.dranetor.MetafileRenderer;

/**
 * GDI comment BeginGroup (bounds and a description) or EndGroup: a marker only, so nothing is
 * read or drawn and the file stays faithful.
 */
class GroupRecord extends GdiCommentRecord
{
  protected boolean readRecord(Metafile mf)
  {
    return true;
  }

  public boolean render(RenderContext canvas)
  {
    return true;
  }
}

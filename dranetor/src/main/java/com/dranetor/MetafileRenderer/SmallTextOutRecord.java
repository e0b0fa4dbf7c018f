package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * EMF SmallTextOut: x, y, character count, options, graphics mode, scales, a clip rectangle
 * unless ETO_NO_RECT (0x100) is set, then the text: 8-bit characters with ETO_SMALL_CHARS
 * (0x200), UTF-16 otherwise.
 */
class SmallTextOutRecord extends EmfRecord
{
  protected Point point;
  protected String text;
  protected int options;
  protected Rectangle clip;
  protected int graphicsMode;
  protected float scaleX;
  protected float scaleY;

  protected boolean readRecord(Metafile mf)
  {
    try
    {
      point = readPoint();
      int count = readInt32();
      options = readInt32();
      graphicsMode = readInt32();
      scaleX = readFloat();
      scaleY = readFloat();
      if ((options & 0x100) == 0)
        clip = readRectangle();
      text = ((options & 0x200) != 0) ? readAnsiString(count) : readChars(count);
      if ((options & 0x10) != 0) // ETO_GLYPH_INDEX
      {
        mf.markUsesGlyphIndexes();
        mf.markUnimplementedCommand();
      }
    }
    catch (IOException ioe)
    {
      return false;
    }
    return true;
  }

  public boolean render(RenderContext canvas)
  {
    canvas.drawText(text, point, options, clip, graphicsMode, scaleX, scaleY);
    return true;
  }
}

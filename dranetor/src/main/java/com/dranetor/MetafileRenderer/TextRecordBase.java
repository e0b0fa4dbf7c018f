/*
 * Reads one or more text entries that share a graphics mode and scale, then draws each entry at
 * its own point with its own options and rectangle. Subclasses decide how the count and the
 * strings are read. All the fixed-size entries are read first, and only after that does the method
 * seek to each string's offset, so the strings can sit anywhere in the record.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

abstract class TextRecordBase extends EmfRecord
{
  protected int count;
  protected String[] texts;
  protected Point[] points;
  protected int[] options;
  protected Rectangle[] rects;
  protected int graphicsMode;
  protected float scaleX;
  protected float scaleY;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      int[] textLengths, textOffsets, dxOffsets;

      readRectangle();
      graphicsMode = readInt();
      scaleX = readFloat();
      scaleY = readFloat();
      // A count of zero or less leaves the arrays null; render, describe and the checks after the
      // try then loop zero times.
      count = readCount();

      if (count > 0)
      {
        List<Point> pointList = new ArrayList<Point>();
        List<Integer> lengthList = new ArrayList<Integer>();
        List<Integer> offsetList = new ArrayList<Integer>();
        List<Integer> optionList = new ArrayList<Integer>();
        List<Rectangle> rectList = new ArrayList<Rectangle>();
        List<Integer> dxOffsetList = new ArrayList<Integer>();

        for (int i = 0; i < count; i++)
        {
          pointList.add(readPoint());
          lengthList.add(readInt());
          offsetList.add(readOffset());
          optionList.add(readInt());
          rectList.add(readRectangle());
          dxOffsetList.add(readOffset());
        }

        texts = new String[count];
        points = pointList.toArray(new Point[count]);
        options = new int[count];
        rects = rectList.toArray(new Rectangle[count]);
        textLengths = new int[count];
        textOffsets = new int[count];
        dxOffsets = new int[count];

        for (int i = 0; i < count; i++)
        {
          textLengths[i] = lengthList.get(i);
          textOffsets[i] = offsetList.get(i);
          options[i] = optionList.get(i);
          dxOffsets[i] = dxOffsetList.get(i);
        }

        for (int i = 0; i < count; i++)
        {
          // Seeking only after every entry is read keeps the entry fields in sequence; each stored
          // length is passed to readText as it is.
          seek(textOffsets[i]);
          texts[i] = readText(textLengths[i]);
        }
      }
    }
    catch (IOException ioe)
    {
      return false;
    }

    for (int i = 0; i < count; i++)
    {
      // An entry flagged 0x10 whose text is one character becomes empty text with the flag
      // cleared; longer flagged text marks the metafile as using glyph indexes and as
      // unimplemented.
      if ((options[i] & 0x10) != 0 && texts[i].length() > 0)
      {
        if (texts[i].length() == 1)
        {
          texts[i] = "";
          options[i] ^= 0x10;
        }
        else
        {
          mf.markUsesGlyphIndexes();
          mf.markUnimplementedCommand();
        }
      }
    }

    int mask = 0x2080; // ETO_RTLREADING | ETO_PDY

    // The scan stops at the first entry with either mask bit set, since one mark covers the whole
    // record.
    for (int i = 0; i < count; i++)
    {
      if ((options[i] & mask) != 0)
      {
        mf.markUnimplementedCommand();
        break;
      }
    }

    return true;
  }

  protected abstract int readCount() throws IOException;
  protected abstract String readText(int textLength) throws IOException;

  /**
   * Each entry is drawn with the record-wide graphics mode and scale.
   */
  public boolean render(RenderContext canvas)
  {
    for (int i = 0; i < count; i++)
      canvas.drawText(texts[i], points[i], options[i], rects[i], graphicsMode, scaleX, scaleY);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("{");
    for (int i = 0; i < count; i++)
    {
      if (i > 0)
        sb.append(", ");
      sb.append("{");
      sb.append("\"").append(texts[i]).append("\", ");
      sb.append(points[i]).append(", ");
      sb.append(options[i]).append(", ");
      sb.append(rects[i]);
      sb.append("}");
    }
    sb.append("}, ");
    sb.append(graphicsMode).append(", ");
    sb.append(scaleX).append(", ");
    sb.append(scaleY);

    return sb.toString();
  }
}

package com.dranetor.MetafileRenderer;

import java.io.IOException;

/**
 * Font description record. Only some fields reach createFont; the rest are read so later fields
 * stay aligned.
 */
class LogFontRecord extends EmfRecord
{
  protected int height;
  protected int width;
  protected int escapement;
  protected int orientation;
  protected int weight;
  protected int flags;
  protected boolean italic;
  protected boolean underline;
  protected boolean strikeOut;
  protected int charSet;
  protected int outPrecision;
  protected int clipPrecision;
  protected int quality;
  protected int pitch;
  protected int family;
  protected String faceName;
  protected String fullName;
  protected String styleName;
  protected int xResolution;
  protected int yResolution;
  protected int emHeight;
  protected int ascent;
  protected int descent;
  protected int internalLeading;
  protected int externalLeading;
  protected int avgCharWidth;
  protected int maxCharWidth;
  protected int spacing;
  protected int bearingX;
  protected int bearingY;
  protected int minBound;
  protected int maxBound;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      height = readInt();
      width = readInt();
      escapement = readInt();
      orientation = readInt();
      weight = readInt();
      flags = readInt();
      italic = readByte() != 0;
      underline = readByte() != 0;
      strikeOut = readByte() != 0;
      charSet = readByte();
      outPrecision = readByte();
      clipPrecision = readByte();
      quality = readByte();
      // Low nibble is pitch, high nibble family: 0x31 gives pitch 1 and family 3. Masking before
      // the shift keeps a sign-extended byte in the range 0..15.
      int pitchAndFamily = readByte();
      pitch = (pitchAndFamily & 0x000F);
      family = (pitchAndFamily & 0x00F0) >> 4;

      // The name fields have fixed widths of 32, 64 and 32, whatever the name length.
      faceName = readChars(32);
      fullName = readChars(64);
      styleName = readChars(32);
      readInt();

      xResolution = readInt();
      yResolution = readInt();
      readInt();
      emHeight = readInt();
      ascent = readInt();
      descent = readByte();
      internalLeading = readByte();
      externalLeading = readByte();
      avgCharWidth = readByte();
      maxCharWidth = readByte();
      spacing = readByte();
      bearingX = readByte();
      bearingY = readByte();
      minBound = readByte();
      maxBound = readByte();
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    // The argument order differs from the read order; keep it matched to createFont.
    canvas.createFont(height, faceName, escapement, width, flags,
      italic, underline, strikeOut, orientation, weight,
      pitch, family, charSet);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(height).append(", ");
    sb.append("\"").append(faceName).append("\", ");
    sb.append(escapement).append(", ");
    sb.append(width).append(", ");
    sb.append(flags).append(", ");
    sb.append(italic).append(", ");
    sb.append(underline).append(", ");
    sb.append(strikeOut).append(", ");
    sb.append(orientation).append(", ");
    sb.append(weight).append(", ");
    sb.append(pitch).append(", ");
    sb.append(family).append(", ");
    sb.append(charSet);

    return sb.toString();
  }
}

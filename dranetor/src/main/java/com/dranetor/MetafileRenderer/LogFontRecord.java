/*
 * Reads a logical font definition with extended name and classification fields, and on render asks
 * the canvas to create a font at the stored index from a subset of them. Each read consumes the
 * next bytes of the record, so dropping or reordering a read shifts every later field.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class LogFontRecord extends EmfRecord
{
  protected int index;
  protected int height;
  protected int width;
  protected int escapement;
  protected int orientation;
  protected int weight;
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
  protected int styleSize;
  protected int match;
  protected int vendorId;
  protected int culture;
  protected int familyType;
  protected int serifStyle;
  protected int panoseWeight;
  protected int proportion;
  protected int contrast;
  protected int strokeVariation;
  protected int armStyle;
  protected int letterform;
  protected int midline;
  protected int xHeight;


  protected boolean readRecord(Metafile mf)
  {
    try
    {
      index = readInt();
      height = readInt();
      width = readInt();
      escapement = readInt();
      orientation = readInt();
      weight = readInt();
      // Each flag is one byte, and any non-zero value counts as true.
      italic = readByte() != 0;
      underline = readByte() != 0;
      strikeOut = readByte() != 0;
      charSet = readByte();
      outPrecision = readByte();
      clipPrecision = readByte();
      quality = readByte();
      // One byte packs pitch in the low four bits and family in the high four: 0x31 gives pitch 1
      // and family 3.
      int pitchAndFamily = readByte();
      pitch = (pitchAndFamily & 0x000F);
      family = (pitchAndFamily & 0x00F0) >> 4;

      // Names are fixed-width fields of 32, 64 and 32 characters.
      faceName = readChars(32);
      fullName = readChars(64);
      styleName = readChars(32);
      // This dword, and the one after match, are read and discarded to keep later fields aligned.
      readInt();

      styleSize = readInt();
      match = readInt();
      readInt();
      vendorId = readInt();
      culture = readInt();
      // Ten single-byte classification values end the record; none of them reach render.
      familyType = readByte();
      serifStyle = readByte();
      panoseWeight = readByte();
      proportion = readByte();
      contrast = readByte();
      strokeVariation = readByte();
      armStyle = readByte();
      letterform = readByte();
      midline = readByte();
      xHeight = readByte();
    }
    catch (IOException ioe)
    {
      return false;
    }

    return true;
  }

  public boolean render(RenderContext canvas)
  {
    // Only the index, face name, size, weight, style flags, angles, pitch, family and character
    // set are passed; the result of the call is ignored.
    canvas.createFont(index, faceName, width, height, weight,
      italic, underline, strikeOut, escapement, orientation,
      pitch, family, charSet);
    return true;
  }

  public String describe()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(index).append(", ");
    sb.append("\"").append(faceName).append("\", ");
    sb.append(width).append(", ");
    sb.append(height).append(", ");
    sb.append(weight).append(", ");
    sb.append(italic).append(", ");
    sb.append(underline).append(", ");
    sb.append(strikeOut).append(", ");
    sb.append(escapement).append(", ");
    sb.append(orientation).append(", ");
    sb.append(pitch).append(", ");
    sb.append(family).append(", ");
    sb.append(charSet);

    return sb.toString();
  }
}

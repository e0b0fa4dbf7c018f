package com.dranetor.DIBitmap;

import com.dranetor.Utilities.ByteArrayReader;
import com.dranetor.Utilities.BitReader;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.io.DataInput;
import java.io.IOException;

/**
 * Decodes a Windows device independent bitmap (DIB) into ARGB pixel data.
 *
 * <P>
 *
 * Bitmaps with 1, 2, 4, 8, 16, 24 and 32 bits per pixel are read. 4 and 8 bit bitmaps may be RLE
 * compressed, 16 and 32 bit bitmaps may use bit field masks. Bitmaps without a palette in the file
 * use a default palette for their bit depth.
 */
public class DeviceIndependentBitmap {

  private static final boolean FLAG_FALSE = false;
  private static final boolean FLAG_TRUE  = true;

  private static final float   INCHES_PER_METRE    = 39.3701f;

  private Image                image;
  private int                  width;
  private int                  height;
  private Dimension            resolution;   // dpi
  private int                  bitsPerPixel;
  private ColorModel           colourModel  = ColorModel.getRGBdefault();
  private int[]                pixelData;

  // DIB compression
  private static final int     BI_RGB       = 0;
  private static final int     BI_RLE8      = 1;
  private static final int     BI_RLE4      = 2;
  private static final int     BI_BITFIELDS = 3;
  private static final int     BI_JPEG      = 4;
  private static final int     BI_PNG       = 5;

  // default palettes used when the bitmap has none
  private int[]                palette1Bit  = new int[] { 0xff000000, 0xffffffff };
  private int[]                palette2Bit  = new int[] { 0xff000000, 0xffc0c0c0, 0xff808080, 0xffffffff };
  private int[]                palette4Bit  = new int[] { 0xff000000, 0xff800000, 0xff008000, 0xff808000, 0xff000080,
      0xff800080, 0xff008080, 0xffc0c0c0, 0xff808080, 0xffff0000, 0xff00ff00, 0xffffff00, 0xff0000ff, 0xffff00ff, 0xff00ffff,
      0xffffffff                                         };

  private int[]                palette8Bit  = new int[] { 0xff000000, 0xff800000, 0xff008000, 0xff808000, 0xff000080,
      0xff800080, 0xff008080, 0xffc0c0c0, 0xffc0dcc0, 0xffa6caf0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0, 0xffc0c0c0,
      0xffc0c0c0, 0xfffffbf0, 0xff3a6ea5, 0xff808080,
      0xffff0000, 0xff00ff00, 0xffffff00, 0xff0000ff, 0xffff00ff, 0xff00ffff, 0xffffffff                                                                                              };

  public DeviceIndependentBitmap(DataInput dataInput) throws IOException {
    this(new ByteArrayReader(dataInput));
  }

  public DeviceIndependentBitmap(ByteArrayReader dataReader) throws IOException {
    this(dataReader, -1, -1, -1, -1);
  }

  public DeviceIndependentBitmap(DataInput dataInput, int startPos, int pixelPos) throws IOException {
    this(new ByteArrayReader(dataInput), startPos, -1, pixelPos, -1);
  }

  public DeviceIndependentBitmap(ByteArrayReader dataReader, int startPos, int pixelPos) throws IOException {
    this(dataReader, startPos, -1, pixelPos, -1);
  }

  public DeviceIndependentBitmap(DataInput dataInput, int startPos, int headerSize,
      int pixelPos, int palettePos) throws IOException {
    this(new ByteArrayReader(dataInput), startPos, headerSize, pixelPos, palettePos);
  }

  public DeviceIndependentBitmap(ByteArrayReader dataReader, int startPos, int headerSize, int pixelPos,
      int palettePos) throws IOException {
    parse(dataReader, startPos, headerSize, pixelPos, palettePos);
  }

  public boolean isValidBitmap() {
    return pixelData != null;
  }

  public Image getImage() {
    if (!isValidBitmap()) {
      return null;
    }
    if (image == null) {
      image = DeviceIndependentBitmap.createImage(width, height, colourModel, pixelData);
    }
    return image;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public Dimension getResolution() {
    return resolution;
  }

  public int getNBitsPerPixel() {
    return bitsPerPixel;
  }

  public ColorModel getColourModel() {
    return colourModel;
  }

  public int[] getPixelData() {
    return pixelData;
  }

  public static Image createImage(int width, int height, ColorModel colourModel, int[] pixelData) {
    MemoryImageSource memImageSource = new MemoryImageSource(width, height, colourModel, pixelData,
        0, width);

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    return toolkit.createImage(memImageSource);
  }

  // reads the header, the palette and the pixel data; a negative startPos means
  // the current position of the data reader
  private void parse(ByteArrayReader dataReader, int startPos, int headerSize, int pixelPos, int palettePos)
      throws IOException {
    if (startPos >= 0) {
      dataReader.seek(startPos);
    } else {
      startPos = dataReader.getCurByteN();
    }

    /*
     * bit map header BITMAPINFOHEADER is 40 bytes, BITMAPCOREHEADER is 12 bytes
     */
    int bitmapInfoHdrSize = dataReader.readInt32();
    if (headerSize != -1) {
      bitmapInfoHdrSize = headerSize;
    }

    int compressionMethod = DeviceIndependentBitmap.BI_RGB;
    int redMask = 0;
    int greenMask = 0;
    int blueMask = 0;

    // bitmap header
    if (bitmapInfoHdrSize == 12) {
      width = dataReader.readUInt16();
      height = dataReader.readInt16();
    } else {
      width = dataReader.readInt32();
      height = dataReader.readInt32();
    }

    // rows are stored bottom-up unless the height is negative
    int scanlineOffset = height - 1;
    int dirInc = -1;
    if (height < 0) {
      height = -height;
      scanlineOffset = 0;
      dirInc = 1;
    }

    dataReader.readUInt16(); // number of planes, ignored

    bitsPerPixel = dataReader.readUInt16();
    int nColours = 0;

    if (bitmapInfoHdrSize > 12) {
      compressionMethod = dataReader.readInt32();

      dataReader.readInt32(); // image size, ignored
      int ppmWidth = dataReader.readInt32();
      int ppmHeight = dataReader.readInt32();
      nColours = dataReader.readInt32();
      dataReader.readInt32(); // important colours, ignored
      // headers of 52 bytes and more (BITMAPV4HEADER, BITMAPV5HEADER) hold the bit field masks
      if ((bitmapInfoHdrSize >= 52) && (compressionMethod == DeviceIndependentBitmap.BI_BITFIELDS)) {
        redMask = dataReader.readInt32();
        greenMask = dataReader.readInt32();
        blueMask = dataReader.readInt32();
      }

      resolution = new Dimension(Math.round(ppmWidth / DeviceIndependentBitmap.INCHES_PER_METRE),
          Math.round(ppmHeight / DeviceIndependentBitmap.INCHES_PER_METRE));
    }
    // calculate nColours if they weren't set explicitly
    if ((nColours == 0) && (bitsPerPixel < 16)) {
      nColours = 1 << bitsPerPixel;
    }

    // see if there is a palette
    dataReader.seek(startPos + bitmapInfoHdrSize);

    int[] palette = null;

    // pixel data directly after the header: no palette in the file, use a default one
    if ((pixelPos >= 0) && (pixelPos <= (startPos + bitmapInfoHdrSize))) {
      if (bitsPerPixel < 16) {
        palette = paletteFor(nColours);
      }
    } else {
      if ((compressionMethod == DeviceIndependentBitmap.BI_BITFIELDS) && (bitmapInfoHdrSize < 52)) {
        redMask = dataReader.readInt32();
        greenMask = dataReader.readInt32();
        blueMask = dataReader.readInt32();
      }

      // read the palette from the file
      if (nColours > 0) {
        palette = readPalette(dataReader, nColours, (bitmapInfoHdrSize > 12) ? 4 : 3);
      }
    }
    // don't bother with profile loading

    // load pixel data
    if (pixelPos >= 0) {
      dataReader.seek(pixelPos);
    }

    // 0 bits per pixel is not supported
    if (bitsPerPixel == 0) {
      System.err.println("Unimplemented DIB type: " + bitsPerPixel
          + " bits/pixel, compression = " + compressionMethod);
      return;
    } else {
      // the pixel count must fit in a single array
      if ((width < 0) || (height < 0) || (((long) width * height) > Integer.MAX_VALUE)) {
        return;
      }
      pixelData = new int[width * height];

      if (bitsPerPixel == 1) {
        decode1Bit(dataReader, scanlineOffset, dirInc, width, height, pixelData, palette);

      } else if (bitsPerPixel == 2) {
        decode2Bit(dataReader, scanlineOffset, dirInc, width, height, pixelData, palette);

      } else if (bitsPerPixel == 4) {
        if (compressionMethod == DeviceIndependentBitmap.BI_RLE4) {
          decodeRle4(dataReader, width, height, pixelData, palette);
        } else {
          decode4Bit(dataReader, scanlineOffset, dirInc, width, height, pixelData, palette);
        }
      } else if (bitsPerPixel == 8) {
        if (compressionMethod == DeviceIndependentBitmap.BI_RLE8) {
          decodeRle8(dataReader, width, height, pixelData, palette);
        } else {
          decode8Bit(dataReader, scanlineOffset, dirInc, width, height, pixelData, palette);
        }
      } else if (bitsPerPixel == 16) {
        if (compressionMethod == DeviceIndependentBitmap.BI_RGB) {
          redMask = 0x7c00;
          greenMask = 0x03e0;
          blueMask = 0x001f;
        }
        decode16Bit(dataReader, scanlineOffset, dirInc, width, height, redMask, greenMask,
            blueMask, pixelData);

      } else if (bitsPerPixel == 24) {
        decode24Bit(dataReader, scanlineOffset, dirInc, width, height, pixelData);

      } else if (bitsPerPixel == 32) {
        if (compressionMethod == DeviceIndependentBitmap.BI_RGB) {
          redMask = 0x00ff0000;
          greenMask = 0x0000ff00;
          blueMask = 0x000000ff;
        }
        decode32Bit(dataReader, scanlineOffset, dirInc, width, height, redMask, greenMask,
            blueMask, pixelData);

      } else {
        pixelData = null;
      }
    }
  }

  private int[] readPalette(ByteArrayReader dataReader, int nColours, int nBytesPerEntry)
      throws IOException {
    int[] palette = new int[nColours];
    for (int index = 0; index < palette.length; index++) {
      int blue = dataReader.readUInt8();
      int green = dataReader.readUInt8();
      int red = dataReader.readUInt8();
      if (nBytesPerEntry == 4) {
        dataReader.readUInt8(); // reserved byte
      }

      // set opaque ALPHA value
      palette[index]
          = 0xff000000 | (red << 16) | (green << 8) | blue;
    }
    return palette;
  }

  private int[] paletteFor(int nColours) throws IOException {
    // load in some standard palettes for various bit depths
    switch (nColours) {
      case 2:
        return palette1Bit;
      case 4:
        return palette2Bit;
      case 16:
        return palette4Bit;
      case 256:
        return palette8Bit;
      default:
        return null;
    }
  }

  private void decode1Bit(ByteArrayReader dataReader, int scanlineOffset, int dirInc, int width,
      int height, int[] pixelData, int[] palette) throws IOException {
    // pad line length to next multiple of 4 bytes
    int nPadBytes = rowStride(width, 1) - unpaddedRowBytes(width, 1);

    // read pixels as 1 bit palette indices
    BitReader bitReader = new BitReader(dataReader, 1);

    // read the pixels into the int array
    int i = scanlineOffset * width;
    for (int row = 0; row < height; ++row) {
      for (int col = 0; col < width; ++col) {
        int index = bitReader.readBits();
        pixelData[i + col] = palette[index];
      }

      // skip to the next byte boundary
      bitReader.alignToByte();
      for (int col = 0; col < nPadBytes; ++col) {
        bitReader.readAlignedByte();
      }
      i += dirInc * width;
    }
  }

  private void decode2Bit(ByteArrayReader dataReader, int scanlineOffset, int dirInc, int width,
      int height, int[] pixelData, int[] palette) throws IOException {
    // pad line length to next multiple of 4 bytes
    int nPadBytes = rowStride(width, 2) - unpaddedRowBytes(width, 2);

    // read pixels as 2 bit palette indices
    BitReader bitReader = new BitReader(dataReader, 2);

    // read the pixels into the int array
    int i = scanlineOffset * width;
    for (int row = 0; row < height; ++row) {
      for (int col = 0; col < width; ++col) {
        int index = bitReader.readBits();
        pixelData[i + col] = palette[index];
      }

      // skip to the next byte boundary
      bitReader.alignToByte();
      for (int col = 0; col < nPadBytes; ++col) {
        bitReader.readAlignedByte();
      }
      i += dirInc * width;
    }
  }

  private void decode4Bit(ByteArrayReader dataReader, int scanlineOffset, int dirInc, int width,
      int height, int[] pixelData, int[] palette) throws IOException {
    // pad line length to next multiple of 4 bytes
    int nPadBytes = rowStride(width, 4) - unpaddedRowBytes(width, 4);

    // read pixels as 4 bit palette indices
    BitReader bitReader = new BitReader(dataReader, 4);

    // read the pixels into the int array
    int i = scanlineOffset * width;
    for (int row = 0; row < height; ++row) {
      for (int col = 0; col < width; ++col) {
        int index = bitReader.readBits();
        pixelData[i + col] = palette[index];
      }

      // skip to the next byte boundary
      bitReader.alignToByte();
      for (int col = 0; col < nPadBytes; ++col) {
        bitReader.readAlignedByte();
      }
      i += dirInc * width;
    }
  }

  private void decodeRle4(ByteArrayReader dataReader, int width, int height,
      int[] pixelData, int[] palette) throws IOException {
    // read pixels as 4 bit palette indices
    BitReader bitReader = new BitReader(dataReader, 4);

    // read the pixels into the int array
    int[] pic = pixelData;
    select: {
      int nDisplayScanlines = height;
      int lastScanline = nDisplayScanlines - 1;

      int sourceN = 0;
      int scanlineOffset = lastScanline * width;

      do {
        int count = bitReader.readAlignedByte();
        if (count == 0) {
          int command = bitReader.readAlignedByte();
          switch (command) {
            case 0:
              sourceN = 0;
              scanlineOffset -= width;
              continue;
            case 1:
              break select;
            case 2:
              sourceN += bitReader.readAlignedByte();
              scanlineOffset
                  -= bitReader.readAlignedByte() * width;
              continue;
            default:
              for (int i = 0; i < command; i++) {
                setPixel(pic, sourceN++, scanlineOffset,
                    palette[bitReader.readBits()], width);
              }
              // skip to the next byte boundary, then pad the run to a
              // 16 bit boundary
              bitReader.alignToByte();
              if ((command % 4) == 1) {
                bitReader.readAlignedByte();
              } else if ((command % 4) == 2) {
                bitReader.readAlignedByte();
              }
              continue;
          }
        }

        // color is packed like this: 1nibble 2nibble
        int color1 = palette[bitReader.readBits()];
        int color2 = palette[bitReader.readBits()];
        int nDualPaletteColoredEven = count / 2;
        for (int k = 0; k < nDualPaletteColoredEven; k++) {
          setPixel(pic, sourceN++, scanlineOffset, color1, width);
          setPixel(pic, sourceN++, scanlineOffset, color2, width);
        }
        // might have straddled one pixel...
        if (((count % 2) == 1)) {
          setPixel(pic, sourceN++, scanlineOffset, color1, width);
        }
      } while (true);
    }
  }

  private void decode8Bit(ByteArrayReader dataReader, int scanlineOffset, int dirInc, int width,
      int height, int[] pixelData, int[] palette) throws IOException {
    // pad line length to next multiple of 4 bytes
    int nPadBytes = rowStride(width, 8) - unpaddedRowBytes(width, 8);

    // read the pixels into the int array
    int i = scanlineOffset * width;
    for (int row = 0; row < height; ++row) {
      for (int col = 0; col < width; ++col) {
        int index = dataReader.readUInt8();
        pixelData[i + col] = palette[index];
      }
      for (int col = 0; col < nPadBytes; ++col) {
        dataReader.readUInt8();
      }
      i += dirInc * width;
    }
  }

  private void decodeRle8(ByteArrayReader dataReader, int width, int height, int[] pixelData,
      int[] palette) throws IOException {
    // assumptions about the encoding:
    // count and code pairs are used
    // a count of 0 indicates a command
    // count code Result
    // 0 0 end of line
    // 0 1 end of bitmap
    // 0 2 Delta: next two bytes are (x,y) move on
    // image
    // 0 >2 n Absolute mode: next n bytes are
    // color index bytes. If n
    // is odd, an additional padding byte is needed
    // for WORD alignment, this is not
    // counted in n!
    // >0 index Encoded mode: the color index is repeated count times

    // read the pixels into the int array
    select: {
      int nDisplayScanlines = height;

      int sourceN = 0;
      int scanlineOffset = (nDisplayScanlines - 1) * width;

      do {
        int count = dataReader.readUInt8();
        int code = dataReader.readUInt8();

        if (count == 0) {
          switch (code) {
            case 0: // end of line
              sourceN = 0;
              scanlineOffset -= width;
              continue;
            case 1:
              break select; // done
            case 2:
              sourceN += dataReader.readUInt8(); // advance X
              scanlineOffset -= (dataReader.readUInt8() * width); // advance Y
              continue;
            default:
              for (int i = 0; i < code; i++) {
                setPixel(pixelData, sourceN++, scanlineOffset,
                    palette[dataReader.readUInt8()], width);
              }
              // WORD alignment
              if ((code % 2) > 0) {
                dataReader.readUInt8();
              }
              continue;
          }
        }
        for (int k = 0; k < count; k++) {
          setPixel(pixelData, sourceN++, scanlineOffset, palette[code], width);
        }
      } while (true);
    }
  }

  private void decode16Bit(ByteArrayReader dataReader, int scanlineOffset, int dirInc, int width,
      int height, int redMask, int greenMask, int blueMask, int[] pixelData)
      throws IOException {
    // pad line length to next multiple of 4 bytes
    int nPadBytes = rowStride(width, 16) - unpaddedRowBytes(width, 16);

    // calculate how far each mask has to be shifted down
    int redShift = trailingZeros(redMask);
    int greenShift = trailingZeros(greenMask);
    int blueShift = trailingZeros(blueMask);

    // read the pixels into the int array
    int i = scanlineOffset * width;
    for (int row = 0; row < height; ++row) {
      for (int col = 0; col < width; ++col) {
        int pixelValue = dataReader.readUInt16();
        pixelData[i + col] = 0xff000000 |
            (scaleTo8Bits(pixelValue, redMask, redShift) << 16) |
            (scaleTo8Bits(pixelValue, greenMask, greenShift) << 8) |
            scaleTo8Bits(pixelValue, blueMask, blueShift);
      }
      for (int col = 0; col < nPadBytes; ++col) {
        dataReader.readUInt8();
      }
      i += dirInc * width;
    }
  }

  private void decode24Bit(ByteArrayReader dataReader, int scanlineOffset, int dirInc, int width,
      int height, int[] pixelData) throws IOException {
    // pad line length to next multiple of 4 bytes
    int nPadBytes = rowStride(width, 24) - unpaddedRowBytes(width, 24);

    // read the pixels into the int array
    int i = scanlineOffset * width;
    for (int row = 0; row < height; ++row) {
      for (int col = 0; col < width; ++col) {
        int blue = dataReader.readUInt8();
        int green = dataReader.readUInt8();
        int red = dataReader.readUInt8();
        pixelData[i + col] = 0xff000000 | (red << 16) | (green << 8) | blue;
      }

      for (int col = 0; col < nPadBytes; ++col) {
        dataReader.readUInt8();
      }
      i += dirInc * width;
    }
  }

  private void decode32Bit(ByteArrayReader dataReader, int scanlineOffset, int dirInc, int width,
      int height, int redMask, int greenMask, int blueMask, int[] pixelData)
      throws IOException {
    // calculate how far each mask has to be shifted down
    int redShift = trailingZeros(redMask);
    int greenShift = trailingZeros(greenMask);
    int blueShift = trailingZeros(blueMask);

    // read the pixels into the int array
    int i = scanlineOffset * width;
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        int pixelValue = dataReader.readInt32();
        pixelData[i + x] = 0xff000000 |
            (((pixelValue & redMask) >> redShift) << 16) |
            (((pixelValue & greenMask) >> greenShift) << 8) |
            ((pixelValue & blueMask) >> blueShift);
      }
      i += dirInc * width;
    }
  }

  // sets a pixel only if it lies within the scanline and the scanline lies
  // within the image; pixels outside are clipped
  private final void setPixel(int[] pic, int x, int scanaddr, int color, int w) {
    if ((x >= 0) && (x < w) && (scanaddr >= 0) && (scanaddr < (pic.length - x))) {
      pic[scanaddr + x] = color;
    }
  }

  private final int rowStride(int width, int bits) {
    return ((((width * bits) + 31) / 32) * 4);
  }

  private final int unpaddedRowBytes(int width, int bits) {
    return (width * bits + 7) / 8;
  }

  // scales the channel under mask (5 or 6 bits in 16 bit bitmaps) to 0..255
  private final int scaleTo8Bits(int pixelValue, int mask, int shift) {
    int max = mask >>> shift;
    if (max == 0) {
      return 0;
    }
    return ((((pixelValue & mask) >>> shift) * 255) + (max / 2)) / max;
  }

  private final int trailingZeros(int i) {
    int nZeros = 0;
    if (i != 0) {
      while ((i & 1) == 0) {
        i >>= 1;
        nZeros++;
      }
    }
    return nZeros;
  }

}

/*
 * Checks bitmap decoding through Metafile. ImageIO writes striped pictures as BMP files in several
 * bit depths and compressions, and each file is rendered at twice its size and compared pixel by
 * pixel. Bytes builds a truncated BMP, and EMF and WMF files around a 2x2 DIB, to check that a
 * cut-short file gives no frame and that a source rectangle counts rows from the DIB's bottom.
 */
package com.dranetor.MetafileRenderer;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BmpTest
{
	/**
	 * Each test gets a fresh folder for the files it writes, deleted after the test.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	static final Color[] COLORS = { Color.red, Color.green, Color.blue, Color.white, Color.black, Color.yellow };

	/** Stripes of COLORS, 13 pixels wide so every row needs padding. */
	static BufferedImage picture(int type, IndexColorModel palette)
	{
		BufferedImage image = palette == null ? new BufferedImage(13, 6, type)
			: new BufferedImage(13, 6, type, palette);
		// Each pixel takes COLORS[(x / 3 + y) % n], with n 2 for a two-entry palette and 6
		// otherwise, so stripes are 3 pixels wide and shift one colour per row; at x=7, y=1 the
		// index is (2 + 1) % 6 = 3, white.
		for (int y = 0; y < 6; y++)
			for (int x = 0; x < 13; x++)
				image.setRGB(x, y, COLORS[(x / 3 + y) % (palette != null && palette.getMapSize() == 2 ? 2 : 6)].getRGB());
		return image;
	}

	/**
	 * Builds an indexed model of 2^bits entries: black and white for one bit, otherwise COLORS
	 * followed by zero entries, which are black; with 4 bits, 6 of the 16 entries are set.
	 */
	static IndexColorModel palette(int bits)
	{
		byte[] r = new byte[1 << bits], g = new byte[1 << bits], b = new byte[1 << bits];
		Color[] colors = bits == 1 ? new Color[] { Color.black, Color.white } : COLORS;
		for (int i = 0; i < colors.length; i++) {
			r[i] = (byte) colors[i].getRed();
			g[i] = (byte) colors[i].getGreen();
			b[i] = (byte) colors[i].getBlue();
		}
		return new IndexColorModel(bits, 1 << bits, r, g, b);
	}

	File write(BufferedImage image, String compression, String name) throws IOException
	{
		File file = new File(dir.getRoot(), name);
		// Takes the first BMP writer ImageIO offers; the mode must be explicit before
		// setCompressionType is accepted.
		ImageWriter writer = ImageIO.getImageWritersByFormatName("bmp").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionType(compression);
		writer.setOutput(ImageIO.createImageOutputStream(file));
		writer.write(null, new IIOImage(image, null, null), param);
		writer.dispose();
		return file;
	}

	@Test
	public void everyDecodingPathRendersTheBitmap() throws IOException
	{
		// The cases cover 1-, 4- and 8-bit palettes, RLE4 and RLE8, 16- and 24-bit RGB, and
		// bitfields.
		Object[][] cases = {
			{ picture(BufferedImage.TYPE_BYTE_BINARY, palette(1)), "BI_RGB" },
			{ picture(BufferedImage.TYPE_BYTE_BINARY, palette(4)), "BI_RGB" },
			{ picture(BufferedImage.TYPE_BYTE_BINARY, palette(4)), "BI_RLE4" },
			{ picture(BufferedImage.TYPE_BYTE_INDEXED, palette(8)), "BI_RGB" },
			{ picture(BufferedImage.TYPE_BYTE_INDEXED, palette(8)), "BI_RLE8" },
			{ picture(BufferedImage.TYPE_USHORT_555_RGB, null), "BI_RGB" },
			{ picture(BufferedImage.TYPE_3BYTE_BGR, null), "BI_RGB" },
			{ picture(BufferedImage.TYPE_INT_RGB, null), "BI_BITFIELDS" },
		};
		for (int i = 0; i < cases.length; i++) {
			BufferedImage expected = (BufferedImage) cases[i][0];
			Metafile mf = new Metafile(write(expected, (String) cases[i][1], i + ".bmp").getPath());
			// A plain BMP's frame is its pixel size, 13 by 6.
			assertEquals("case " + i, new Rectangle(0, 0, 13, 6), mf.getFrame());
			// At 26x12 each source pixel covers 2x2 image pixels, so image point (x, y) must match
			// source pixel (x/2, y/2); the OR sets the alpha byte so that both sides compare as
			// opaque.
			BufferedImage image = Bytes.render(mf, 26, 12, false);
			for (int y = 0; y < 12; y++)
				for (int x = 0; x < 26; x++)
					assertEquals("case " + i + " at " + x + "," + y,
						expected.getRGB(x / 2, y / 2), image.getRGB(x, y) | 0xFF000000);
		}
	}

	@Test
	public void bitmapCutShortIsReportedAndNotDrawn() throws IOException
	{
		byte[] bytes = Files.readAllBytes(write(picture(BufferedImage.TYPE_3BYTE_BGR, null), "BI_RGB", "a.bmp").toPath());
		// Dropping the last 20 bytes of a 24-bit BMP leaves its pixel data short.
		File file = new Bytes().b(Arrays.copyOf(bytes, bytes.length - 20)).write(dir.getRoot(), "cut.bmp");
		Metafile mf = new Metafile(file.getPath());
		assertNull(mf.getFrame());
		assertEquals(1, mf.metafileRecords.size());
	}

	/** 2x2, 24 bits, bottom row (blue, white) first, then the top row (red, green). */
	static Bytes dib2x2()
	{
		// A 40-byte header (width 2, height 2, 1 plane, 24 bits, no compression, 16 bytes of
		// image), then two rows of two BGR pixels, each row padded from 6 to 8 bytes.
		return new Bytes().d(40, 2, 2).w(1, 24).d(0, 16, 0, 0, 0, 0)
			.b(new byte[] { (byte) 255, 0, 0, -1, -1, -1, 0, 0, 0, 0, (byte) 255, 0, (byte) 255, 0, 0, 0 });
	}

	@Test
	public void stretchedSourceOfABottomUpDibIsCountedFromItsBottomRow() throws IOException
	{
		Bytes dib = dib2x2();
		// StretchDIBits of source (0,0,1,1), the DIB at offset 80
		Bytes emf = Bytes.emfFile(20, 20, 1).d(81, 80 + 56, 0, 0, 20, 20, 0, 0, 0, 0, 1, 1, 80, 40, 120, 16, 0,
			0xCC0020, 10, 10).b(dib.bytes()).emf(14, 0, 0, 20);
		// STRETCHDIB: rop, usage, source height, width, y, x, destination height, width, y, x, the DIB
		Bytes wmf = Bytes.wmfFile(new Rectangle(0, 0, 20, 20), 0).d(3 + 11 + 28).w(0x0F43).d(0xCC0020)
			.w(0, 1, 1, 0, 0, 10, 10, 0, 0).b(dib.bytes()).wmf(0);
		// Each record's size covers the 56-byte DIB: 80 + 56 bytes for the EMF record, and 3 + 11
		// + 28 words for the WMF one.
		Metafile[] files = { new Metafile(emf.write(dir.getRoot(), "t.emf").getPath()),
			new Metafile(wmf.write(dir.getRoot(), "t.wmf").getPath()) };
		for (Metafile mf : files) {
			BufferedImage image = Bytes.render(mf, 20, 20, false);
			// Source (0,0,1,1), counted from the bottom, is the first stored pixel, blue,
			// stretched over destination (0,0,10,10); outside it the background stays white.
			assertEquals(Color.blue, Bytes.at(image, 5, 5));
			assertEquals(Color.white, Bytes.at(image, 15, 15));
		}
	}

	@Test
	public void dibStretchBltReadsItsSourceBeforeItsDestination() throws IOException
	{
		Bytes dib = dib2x2();
		// DIBSTRETCHBLT: rop, source height, width, y, x, destination height, width, y, x, the DIB
		Bytes wmf = Bytes.wmfFile(new Rectangle(0, 0, 20, 20), 0).d(3 + 10 + 28).w(0x0B41).d(0xCC0020)
			.w(2, 2, 0, 0, 20, 20, 0, 0).b(dib.bytes()).wmf(0);
		// The whole 2x2 DIB fills 20x20 with its top row at the top, so (5,5) is red and (15,15)
		// is white.
		BufferedImage image = Bytes.render(new Metafile(wmf.write(dir.getRoot(), "t.wmf").getPath()), 20, 20, false);
		assertEquals(Color.red, Bytes.at(image, 5, 5));
		assertEquals(Color.white, Bytes.at(image, 15, 15));
	}
}

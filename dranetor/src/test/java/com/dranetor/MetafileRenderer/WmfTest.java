/*
 * Builds WMF files from 16-bit words with the Bytes helper, writes them to a temporary folder and
 * reads them by path. The tests then check the frame, slot reuse, window mapping, text spacing, a
 * pattern blit and broken or cut files. EmfTest shares its brush, rectangle and count helpers.
 */
package com.dranetor.MetafileRenderer;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WmfTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * lo and hi split the 32-bit colour value into the two words a WMF record carries, low word
	 * first.
	 */
	static int lo(Color c) { return Bytes.colorRef(c) & 0xFFFF; }
	static int hi(Color c) { return Bytes.colorRef(c) >> 16; }

	static Bytes pen(Bytes b, Color c) { return b.wmf(0x02FA, 0, 0, 0, lo(c), hi(c)); }
	static Bytes brush(Bytes b, Color c) { return b.wmf(0x02FC, 0, lo(c), hi(c), 0); }
	/**
	 * The record holds the edges in reverse order: bottom, right, top, left.
	 */
	static Bytes rectangle(Bytes b, int l, int t, int r, int bottom) { return b.wmf(0x041B, bottom, r, t, l); }

	Metafile read(Bytes b) throws IOException
	{
		// A zero record is appended to end each file before it is written.
		return new Metafile(b.wmf(0).write(dir.getRoot(), "t.wmf").getPath());
	}

	@Test
	public void placeableHeaderGivesFrameAndRectangleIsFilledInsideItsOutline() throws IOException
	{
		Bytes b = Bytes.wmfFile(new Rectangle(0, 0, 1000, 1000), 2);
		pen(b, Color.red).wmf(0x012D, 0);
		brush(b, Color.blue).wmf(0x012D, 1);
		rectangle(b, 100, 100, 900, 900);
		Metafile mf = read(b);
		assertEquals(new Rectangle(0, 0, 1000, 1000), mf.getFrame());
		assertEquals(new Dimension(1000, 1000), mf.getResolution());
		assertTrue(mf.canBeRendered());

		// Rendering the 1000-unit frame at 100 pixels scales by 0.1, so the rectangle 100..900
		// lands at 10..90. That gives blue inside, red on the edge at x = 10 and white at x = 5.
		BufferedImage image = Bytes.render(mf, 100, 100, false);
		assertEquals(Color.blue, Bytes.at(image, 50, 50));
		assertEquals(Color.red, Bytes.at(image, 10, 50));
		assertEquals(Color.white, Bytes.at(image, 5, 50));
	}

	@Test
	public void deletedObjectSlotIsTakenByTheNextObject() throws IOException
	{
		Bytes b = Bytes.wmfFile(new Rectangle(0, 0, 100, 100), 2);
		pen(b, Color.red);                       // slot 0
		brush(b, Color.blue).wmf(0x012D, 1);     // slot 1, selected
		b.wmf(0x01F0, 0);                        // slot 0 freed
		brush(b, Color.green).wmf(0x012D, 0);    // takes slot 0
		rectangle(b, 10, 10, 90, 90);
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		// Green at the centre shows that the brush selected as 0 is the one created after slot 0
		// was freed.
		assertEquals(Color.green, Bytes.at(image, 50, 50));
	}

	@Test
	public void withoutPlaceableHeaderTheWindowSizesThePicture() throws IOException
	{
		Bytes b = Bytes.wmfFile(null, 1);
		b.wmf(0x020B, 100, 100).wmf(0x020C, 200, 200);  // window origin and extent, y first
		brush(b, Color.blue).wmf(0x012D, 0);
		rectangle(b, 100, 100, 200, 200);
		Metafile mf = read(b);
		assertNull(mf.getFrame());
		// The window starts at 100 and spans 200, so the rectangle 100..200 fills its first half,
		// 0..50 of the 100-pixel picture: (25,25) is blue and (75,75) white.
		BufferedImage image = Bytes.render(mf, 100, 100, false);
		assertEquals(Color.blue, Bytes.at(image, 25, 25));
		assertEquals(Color.white, Bytes.at(image, 75, 75));
	}

	@Test
	public void textOutDrawsInTheTextColour() throws IOException
	{
		Bytes b = Bytes.wmfFile(new Rectangle(0, 0, 100, 100), 1);
		b.wmf(0x0209, lo(Color.red), hi(Color.red));
		// "WWW", an odd length, is padded to whole words before the position
		b.wmf(0x0521, 3, 'W' | ('W' << 8), 'W', 20, 10);
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		// The last two words place the text at x 10, y 20. With plain spacing all three letters
		// stay left of x = 60, while 25 extra units per letter push red past it.
		assertTrue(count(image, new Rectangle(10, 20, 40, 20), Color.red) > 10);
		assertEquals(0, count(image, new Rectangle(0, 50, 100, 50), Color.red));
		assertEquals(0, count(image, new Rectangle(60, 0, 40, 100), Color.red));
		// SetTextCharExtra spreads the letters further apart
		b = Bytes.wmfFile(new Rectangle(0, 0, 100, 100), 1);
		b.wmf(0x0209, lo(Color.red), hi(Color.red)).wmf(0x0108, 25);
		b.wmf(0x0521, 3, 'W' | ('W' << 8), 'W', 20, 10);
		assertTrue(count(Bytes.render(read(b), 100, 100, false), new Rectangle(60, 0, 40, 100), Color.red) > 10);
	}

	@Test
	public void fileCutShortThrows() throws IOException
	{
		Bytes b = Bytes.wmfFile(null, 1);
		rectangle(b, 0, 0, 10, 10);
		byte[] bytes = b.bytes();
		File file = new Bytes().b(Arrays.copyOf(bytes, bytes.length - 3)).write(dir.getRoot(), "cut.wmf");
		try {
			new Metafile(file.getPath());
			fail();
		}
		catch (IOException e) {
		}
	}

	@Test
	public void dibBitBltWithAPatternRopFillsWithTheBrush() throws IOException
	{
		Bytes b = Bytes.wmfFile(new Rectangle(0, 0, 100, 100), 1);
		brush(b, Color.blue).wmf(0x012D, 0);
		// DIBBITBLT without a bitmap: PATCOPY, source y, x, the extra word, height, width, y, x
		b.wmf(0x0940, 0x0021, 0x00F0, 0, 0, 0, 50, 50, 10, 10);
		Metafile mf = read(b);
		assertTrue(mf.canBeRendered());
		// The blit covers 50x50 from (10,10), so (30,30) takes the blue brush though no bitmap is
		// given.
		assertEquals(Color.blue, Bytes.at(Bytes.render(mf, 100, 100, false), 30, 30));
	}

	@Test
	public void recordThatFailsToReadIsReported() throws IOException
	{
		Bytes b = Bytes.wmfFile(null, 1);
		rectangle(b.wmf(0x041B, 10, 10), 0, 0, 10, 10);   // a RECTANGLE with two of its four words
		Metafile mf = read(b);
		// Only one record is listed, and the file is reported as not renderable.
		assertEquals(1, mf.metafileRecords.size());
		assertFalse(mf.canBeRendered());
	}

	/**
	 * Counts pixels in r whose summed absolute RGB difference from c is under 90, so colours near
	 * c still count. For example, (200,40,40) against pure red gives 55 + 40 + 40 = 135 and is not
	 * counted.
	 */
	static int count(BufferedImage image, Rectangle r, Color c)
	{
		int n = 0;
		for (int y = r.y; y < r.y + r.height; y++)
			for (int x = r.x; x < r.x + r.width; x++)
			{
				Color p = Bytes.at(image, x, y);
				if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen())
					+ Math.abs(p.getBlue() - c.getBlue()) < 90)
					n++;
			}
		return n;
	}
}

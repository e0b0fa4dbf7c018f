/*
 * Builds small EMF files with the Bytes helper, writes each to a temporary folder, reads it back
 * as a Metafile and checks header values, the record list, canBeRendered or the colours of chosen
 * pixels after Bytes.render. An object built by brush or pen at an index is selected later by a
 * type 37 record with that index. read appends one closing record before writing, so the tests add
 * only their own records.
 */
package com.dranetor.MetafileRenderer;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmfTest
{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Both helpers append an object record at the given index with the colour from Bytes.colorRef:
	 * the brush puts it third after the type and the pen puts it last. Each returns the same Bytes
	 * so calls can be chained.
	 */
	static Bytes brush(Bytes b, int index, Color c) { return b.emf(39, index, 0, Bytes.colorRef(c), 0); }
	static Bytes pen(Bytes b, int index, Color c) { return b.emf(38, index, 0, 0, 0, Bytes.colorRef(c)); }

	Metafile read(Bytes b) throws IOException
	{
		// The closing record is added to b itself, so reading the same Bytes twice leaves the
		// first closing record inside the second file.
		return new Metafile(b.emf(14, 0, 0, 20).write(dir.getRoot(), "t.emf").getPath());
	}

	@Test
	public void headerGivesFrameAndResolution() throws IOException
	{
		Metafile mf = read(Bytes.emfFile(100, 50, 1));
		assertEquals(new Rectangle(0, 0, 100, 50), mf.getFrame());
		assertEquals(new Dimension(25, 25), mf.getResolution());
		assertEquals(2, mf.metafileRecords.size());
		assertTrue(mf.canBeRendered());
	}

	@Test
	public void pathIsFilledAndNotDrawnWhileOpen() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 2);
		brush(b, 1, Color.blue).emf(37, 1);
		// The path traces the triangle (10,10), (90,10), (50,90) between records 59 and 60, and
		// the first render shows its top edge still white.
		b.emf(59).emf(27, 10, 10).emf(54, 90, 10).emf(54, 50, 90).emf(61).emf(60);
		BufferedImage open = Bytes.render(read(b), 100, 100, false);
		assertEquals(Color.white, Bytes.at(open, 50, 10));
		// This second file also holds the closing record the first read appended, ahead of the
		// fill record, and drawing is still expected after it.
		b.emf(62, 0, 0, 100, 100);
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		// At y = 40 the triangle spans x 25 to 75, so (50,40) is blue; at y = 80 it spans only 45
		// to 55, so (15,80) stays white.
		assertEquals(Color.blue, Bytes.at(image, 50, 40));
		assertEquals(Color.white, Bytes.at(image, 15, 80));
	}

	@Test
	public void extTextOutDrawsInTheTextColour() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 1);
		b.emf(24, Bytes.colorRef(Color.red));
		// bounds, graphics mode, scales, then one EMRTEXT whose string sits at offset 76
		b.emf(84, 0, 0, 0, 0, 1, 0, 0, 10, 20, 3, 76, 0, 0, 0, 0, 0, 0, 'W' | ('W' << 16), 'W');
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		assertTrue(WmfTest.count(image, new Rectangle(10, 20, 40, 20), Color.red) > 10);
		assertEquals(0, WmfTest.count(image, new Rectangle(0, 50, 100, 50), Color.red));
	}

	@Test
	public void stockObjectReplacesADeletedSelection() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 3);
		pen(b, 1, Color.red).emf(37, 1);
		brush(b, 2, Color.green).emf(37, 2);
		b.emf(43, 0, 0, 50, 100);
		b.emf(37, 0x80000004).emf(40, 2);        // BLACK_BRUSH, then the green brush goes
		b.emf(43, 50, 0, 100, 100);
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		// The right half is black because the stock brush replaced the deleted green one, and the
		// top edge at (50,0) keeps the red pen.
		assertEquals(Color.green, Bytes.at(image, 25, 50));
		assertEquals(Color.black, Bytes.at(image, 75, 50));
		assertEquals(Color.red, Bytes.at(image, 50, 0));
	}

	/** A WMF that fills a rectangle in the given colour. */
	static byte[] wmf(Color c)
	{
		Bytes b = Bytes.wmfFile(null, 1);
		WmfTest.brush(b, c).wmf(0x012D, 0);
		return WmfTest.rectangle(b, 20, 20, 80, 80).wmf(0).bytes();
	}

	/** A GDI comment holding a WMF: data size, "GDIC", type, version, checksum, flags, size. */
	static Bytes windowsMetafileComment(Bytes b, byte[] wmf)
	{
		// The first value, 24 + wmf.length, counts the six ints written after it plus the WMF
		// bytes.
		return b.d(24 + wmf.length, 0x43494447, 0x80000001, 0x10000, 0, 0, wmf.length).b(wmf);
	}

	@Test
	public void metafileInAGdiCommentIsDrawnInPlace() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 1);
		byte[] wmf = wmf(Color.blue);
		// The outer size 8 + 28 + wmf.length covers the type and size words, the seven ints that
		// windowsMetafileComment writes, and the WMF.
		windowsMetafileComment(b.d(70, 8 + 28 + wmf.length), wmf);
		// MultiFormats: output bounds, one format (" EMF", version, size, offset from "GDIC"), the EMF
		Bytes emf = Bytes.emfFile(100, 100, 1);
		EmfTest.brush(emf, 1, Color.green).emf(37, 1).emf(43, 60, 60, 90, 90).emf(14, 0, 0, 20);
		byte[] inner = emf.bytes();
		// 12 + 44 + inner.length is the three leading words plus eleven data ints plus the EMF;
		// offset 44 counts those eleven ints from GDIC, so the embedded EMF starts right after
		// them.
		b.d(70, 12 + 44 + inner.length, 44 + inner.length, 0x43494447, 0x40000004, 0, 0, 100, 100, 1,
			0x464D4520, 0x10000, inner.length, 44).b(inner);
		Metafile mf = read(b);
		assertTrue(mf.canBeRendered());
		BufferedImage image = Bytes.render(mf, 100, 100, false);
		assertEquals(Color.blue, Bytes.at(image, 50, 50));
		assertEquals(Color.green, Bytes.at(image, 85, 85));
	}

	@Test
	public void gdiCommentStreamIsRead() throws IOException
	{
		Bytes b = new Bytes().d(8 + 20, 0x43494447, 2, 0, 0, 0, 0, 0);  // BeginGroup
		windowsMetafileComment(b, wmf(Color.green));
		b.d(8, 0x43494447, 3);                                          // EndGroup
		Metafile mf = new Metafile(new DataInputStream(new ByteArrayInputStream(b.bytes())), Metafile.isEMFPlus);
		assertEquals(3, mf.metafileRecords.size());
		assertTrue(mf.canBeRendered());
		assertEquals(Color.green, Bytes.at(Bytes.render(mf, 100, 100, false), 50, 50));
	}

	@Test
	public void polygonLeavesLaterDrawingUnclipped() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 1);
		brush(b, 1, Color.blue).emf(37, 1);
		// The triangle (0,0), (40,0), (0,40) covers (10,10), and the rectangle drawn after it must
		// still show at (75,75).
		b.emf(3, 0, 0, 40, 40, 3, 0, 0, 40, 0, 0, 40).emf(43, 60, 60, 90, 90);
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		assertEquals(Color.blue, Bytes.at(image, 10, 10));
		assertEquals(Color.blue, Bytes.at(image, 75, 75));
	}

	@Test
	public void polyDrawWithIntPointsIsReadAndDrawn() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 1);
		pen(b, 1, Color.red).emf(37, 1);
		// POLYDRAW: bounds, two 32-bit points, then their types MoveTo and LineTo
		b.emf(56, 0, 0, 100, 100, 2, 10, 50, 90, 50, 6 | (2 << 8));
		Metafile mf = read(b);
		assertTrue(mf.canBeRendered());
		BufferedImage image = Bytes.render(mf, 100, 100, false);
		// The line from (10,50) to (90,50) should turn well over 50 of the 1000 pixels in the band
		// y 45..55 red.
		assertTrue(WmfTest.count(image, new Rectangle(0, 45, 100, 10), Color.red) > 50);
	}

	@Test
	public void recordThatFailsToReadIsReported() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 1);
		b.emf(43, 0, 0).emf(43, 0, 0, 50, 50);      // a RECTANGLE with one of its two corners
		Metafile mf = read(b);
		// Of the four records written, only one is listed, and the failure leaves the metafile
		// unrenderable.
		assertEquals(1, mf.metafileRecords.size());
		assertFalse(mf.canBeRendered());
	}

	@Test
	public void fileCutShortThrows() throws IOException
	{
		byte[] bytes = Bytes.emfFile(100, 100, 1).emf(43, 0, 0, 50, 50).bytes();
		File file = new Bytes().b(Arrays.copyOf(bytes, bytes.length - 5)).write(dir.getRoot(), "cut.emf");
		try {
			new Metafile(file.getPath());
			fail();
		}
		catch (IOException e) {
		}
	}
}

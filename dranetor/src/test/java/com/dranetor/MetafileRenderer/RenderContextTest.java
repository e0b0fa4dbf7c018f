/*
 * Builds EMFs in memory and reads them through the DataInputStream constructor with
 * Metafile.isEMF. It then checks how window and viewport mapping, saved states, a stock brush and
 * the mix mode change the rendered pixels.
 */
package com.dranetor.MetafileRenderer;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.junit.Test;

public class RenderContextTest
{
	static Metafile read(Bytes b) throws IOException
	{
		return new Metafile(new DataInputStream(new ByteArrayInputStream(b.emf(14, 0, 0, 20).bytes())), Metafile.isEMF);
	}

	@Test
	public void windowAndViewportPlaceTheShapeForBothFits() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 2);
		b.emf(17, 8).emf(9, 10, 10).emf(11, 100, 100);   // anisotropic, window 10x10, viewport 100x100
		EmfTest.brush(b, 1, Color.blue).emf(37, 1);
		b.emf(43, 1, 1, 3, 3);
		// The rectangle 1..3 in a 10-unit window maps to 10..30 of the 100-unit viewport. Kept
		// square and centred in 200x100 it lands at x 60..80, so (70,20) is blue and (40,20)
		// white. Stretched twice as wide it lands at x 20..60, and the two colours swap.
		Metafile mf = read(b);
		// the square frame keeps its aspect in the middle of a 200x100 picture...
		BufferedImage image = Bytes.render(mf, 200, 100, false);
		assertEquals(Color.blue, Bytes.at(image, 70, 20));
		assertEquals(Color.white, Bytes.at(image, 40, 20));
		// ...or fills it, twice as wide
		image = Bytes.render(mf, 200, 100, true);
		assertEquals(Color.blue, Bytes.at(image, 40, 20));
		assertEquals(Color.white, Bytes.at(image, 70, 20));
	}

	@Test
	public void restoreDCBringsBackTheSavedPen() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 3);
		// The state saved by 33 while red is selected is restored by 34 with -1 after green was
		// selected, so the left edge is red.
		EmfTest.pen(b, 1, Color.red).emf(37, 1).emf(33);
		EmfTest.pen(b, 2, Color.green).emf(37, 2).emf(34, -1);
		b.emf(43, 10, 10, 90, 90);
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		assertEquals(Color.red, Bytes.at(image, 10, 50));
	}

	@Test
	public void nullBrushLeavesTheInsideUnpainted() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 2);
		EmfTest.brush(b, 1, Color.blue).emf(37, 1).emf(37, 0x80000005);
		b.emf(43, 10, 10, 90, 90);
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		assertEquals(Color.white, Bytes.at(image, 50, 50));
		// No pen was selected, so the outline at (10,50) is drawn black.
		assertEquals(Color.black, Bytes.at(image, 10, 50));
	}

	@Test
	public void nopMixModeDrawsNothing() throws IOException
	{
		Bytes b = Bytes.emfFile(100, 100, 1);
		EmfTest.brush(b, 1, Color.blue).emf(37, 1).emf(20, 11);   // SetROP2 R2_NOP
		b.emf(43, 10, 10, 90, 90);
		BufferedImage image = Bytes.render(read(b), 100, 100, false);
		assertEquals(Color.white, Bytes.at(image, 50, 50));
		assertEquals(Color.white, Bytes.at(image, 10, 50));
	}
}

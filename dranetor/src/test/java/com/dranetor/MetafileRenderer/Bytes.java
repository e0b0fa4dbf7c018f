package com.dranetor.MetafileRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the small WMF, EMF and BMP files the tests read: little-endian words and dwords, whole
 * records, and the headers. Also renders a metafile onto a white image.
 */
class Bytes
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	Bytes w(int... words)
	{
		for (int v : words) {
			out.write(v);
			out.write(v >> 8);
		}
		return this;
	}

	Bytes d(int... dwords)
	{
		for (int v : dwords)
			w(v, v >> 16);
		return this;
	}

	Bytes b(byte[] bytes)
	{
		out.write(bytes, 0, bytes.length);
		return this;
	}

	/** A WMF record: size in words, function, then 16-bit parameters. */
	Bytes wmf(int function, int... params)
	{
		return d(3 + params.length).w(function).w(params);
	}

	/** An EMF record: type, size, then 32-bit parameters. */
	Bytes emf(int type, int... params)
	{
		return d(type, 8 + 4 * params.length).d(params);
	}

	/** A WMF starting with the META header, optionally behind a placeable header. */
	static Bytes wmfFile(Rectangle placeable, int nObjects)
	{
		Bytes b = new Bytes();
		if (placeable != null)
			b.d(0x9AC6CDD7).w(0, placeable.x, placeable.y, placeable.x + placeable.width,
				placeable.y + placeable.height, 1000).d(0).w(0);
		return b.w(1, 9, 0x300).d(0).w(nObjects).d(0).w(0);
	}

	/** An EMF header whose frame is the bounds: 0.01 mm in the frame is one device unit. */
	static Bytes emfFile(int width, int height, int nHandles)
	{
		return new Bytes().emf(1, 0, 0, width, height, 0, 0, width * 100, height * 100,
			0x464D4520, 0x10000, 0, 0, nHandles, 0, 0, 0, 1000, 1000, 1000, 1000);
	}

	static int colorRef(Color c)
	{
		return c.getRed() | (c.getGreen() << 8) | (c.getBlue() << 16);
	}

	byte[] bytes()
	{
		return out.toByteArray();
	}

	File write(File dir, String name) throws IOException
	{
		File file = new File(dir, name);
		FileOutputStream os = new FileOutputStream(file);
		os.write(bytes());
		os.close();
		return file;
	}

	static BufferedImage render(Metafile mf, int width, int height, boolean anisotropically)
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		if (anisotropically)
			mf.renderAnisotropically(g, new Rectangle(0, 0, width, height));
		else
			mf.render(g, new Rectangle(0, 0, width, height));
		g.dispose();
		return image;
	}

	static Color at(BufferedImage image, int x, int y)
	{
		return new Color(image.getRGB(x, y));
	}
}

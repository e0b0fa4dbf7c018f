package com.dranetor.Example;

import com.dranetor.MetafileRenderer.Metafile;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Renders a WMF, EMF or BMP file to a PNG file, as a user of the library does.
 *
 * <P>
 *
 * Arguments: input file, output PNG, and optionally width, height and the word
 * <tt>anisotropic</tt>. The image has the metafile frame's size unless a size is given.
 */
public class MetafileToPng
{
	public static void main(String[] args) throws IOException
	{
		if (args.length < 2) {
			System.err.println(
				"usage: MetafileToPng file.wmf|file.emf|file.bmp out.png [width height] [anisotropic]");
			System.exit(2);
		}
		Metafile metafile;
		try {
			metafile = new Metafile(args[0]);
		}
		catch (IOException e) {
			// the library has already said which file could not be read
			System.exit(1);
			return;
		}
		// A file that can't be opened leaves the metafile empty; the library has printed why.
		if (!new File(args[0]).canRead()) {
			System.exit(1);
		}
		Rectangle frame = metafile.getFrame();
		System.out.println("frame: " + frame);
		System.out.println("resolution: " + metafile.getResolution());
		System.out.println("canBeRendered: " + metafile.canBeRendered());

		boolean sized = args.length >= 4;
		int width = sized ? Integer.parseInt(args[2]) : (frame != null ? frame.width : 640);
		int height = sized ? Integer.parseInt(args[3]) : (frame != null ? frame.height : 480);
		boolean anisotropic = args[args.length - 1].equals("anisotropic");

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		Rectangle outerFrame = new Rectangle(0, 0, width, height);
		if (anisotropic) {
			metafile.renderAnisotropically(g, outerFrame);
		}
		else {
			metafile.render(g, outerFrame);
		}
		g.dispose();
		ImageIO.write(image, "png", new File(args[1]));
	}
}

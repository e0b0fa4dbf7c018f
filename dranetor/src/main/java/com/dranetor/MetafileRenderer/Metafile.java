package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * This class reads the contents of WMF, EMF and BMP files
 * into memory and renders the graphics thereof.
 *
 */
public class Metafile
{
	/**
	 * Records are stored in a Vector.
	 */
	protected Vector metafileRecords = new Vector();

	/**
	 * Indicator that the metafile uses unimplemented commands.
	 */
	protected boolean usesUnimplementedCommand;
	
	/**
	 * Indicator that the metafile uses glyph indexes instead of chars.
	 */
	protected boolean usesGlyphIndexes;

    /**
     * The maximum number of graphic objects contained in the metafile.
     */
    protected int maxNObjects = 50;

	/**
     * Indicates that the metafile consists of EMF data.
     */
	public static final int isEMF = 1;

    /**
     * Indicates that the metafile consists of WMF data.
     */
    public static final int isWMF = 2;

    /**
     * Indicates that the metafile consists of BMP data.
     */
    public static final int isBMP = 3;

    /**
     * Indicates that the metafile consists of EMF Plus data.
     */
    static final int isEMFPlus = 4;


	/**
	 * Reads the metafile from the named file.
	 */
	public Metafile(String fileName) throws IOException
	{
		readFile(new File(fileName));
	}
    
	/**
	 * Reads the metafile from the given data src.
	 *
	 * @param type Type of the contents: <tt>isWMF</tt>, <tt>isEMF</tt>,
	 * <tt>isBMP</tt>, or 4 for EMF Plus data.
	 */
	public Metafile(DataInput src, int type)
		throws IOException
	{
		readMetafile(src, type);
	}

	/**
	 * Picks the parser from the file extension, ignoring case. A missing, non-file or unreadable
	 * file returns quietly and leaves the record list empty. Read failures are reported and
	 * rethrown.
	 */
	protected void readFile(File file) throws IOException
	{
		try {
			InputStream is = openInputStream(file);
            // openInputStream has already printed why it returned null, so this simply leaves the
            // metafile empty instead of throwing.
            if (is == null) {
                return;
            }

            try {
				DataInputStream src = new DataInputStream(is);

				String fileName = file.getName().toLowerCase();
                // An unknown extension gives 0. That matches no branch in readMetafile, so "a.png"
                // yields no records and no error.
                int type = fileName.endsWith(".wmf") ? isWMF:
                    fileName.endsWith(".emf") ? isEMF:
                    fileName.endsWith(".bmp")? isBMP: 0;

                readMetafile(src, type);

                // Closing src also closes is. The finally below closes is again, which covers the
                // case where readMetafile throws before this point.
                try {
                    src.close();
                }
                catch (IOException e) {
                    System.err.println("Metafile input stream could not be closed.");
                }
            }
            finally {
				try {
                    is.close();
                }
                catch (IOException ignore) {
                    System.err.println(
                        "\"" + file.getName() + "\" could not be closed."
                    );
                }
			}
		}
		catch (IOException e) {
            // Reached both for open failures and for IOExceptions thrown while reading records.
            // The message says "opened" in either case, and the exception is still passed on.
            System.err.println(
                "\"" + file.getName() + "\" could not be opened."
            );
			throw e;
		}
	}
	
	/**
	 * @return an input stream based on <tt>file</tt> or <tt>null</tt>
	 * if the input failed. Prints an error message in this case.
	 */
	protected InputStream openInputStream(File file)
		throws IOException
	{
		if (!file.exists()) {
	        System.err.println(
	        	"\"" + file.getName() + "\" does not exist.");
	        return null;
	    }
	    if (!file.isFile()) {
	        System.err.println(
	        	"\"" + file.getName() + "\" is not a file.");
	        return null;
	    }
	    if (!file.canRead()) {
	        System.err.println(
	        	"\"" + file.getName() + "\" is not readable.");
	        return null;
	    }

        return new BufferedInputStream(new FileInputStream(file));
	}
	
	/**
	 * Reads the records of the given type from the given source.
	 */
	protected void readMetafile(DataInput src, int type)
		throws IOException
	{
		// The EMF Plus type (4) can only arrive through the DataInput constructor, because
		// readFile never produces it.
		// A record that fails to initialise ends the reading, so the records after it are lost.
		if (type == isWMF) {
			if (!WmfRecord.readRecords(src, this))
				markUnimplementedCommand();
        }
        else if (type == isEMF) {
			if (!EmfRecord.readRecords(src, this))
				markUnimplementedCommand();
        }
        else if (type == isEMFPlus) {
            GdiCommentRecord.readRecords(src, this);
        }
        else if (type == isBMP) {
            BmpReader.readBitmap(src, this);
        }

        // Records set these flags while they are being read, so they are reported only once the
        // whole file has been parsed.
        if (usesGlyphIndexes) {
            System.err.println("Metafile uses glyph indexes.");
        }

        if (usesUnimplementedCommand) {
            System.err.println("Metafile might not be rendered faithfully.");
        }
	}
	
	/**
	 * Adds a record to the metafile.
	 */
	void addRecord(Record record)
	{
		// Insertion order is rendering order.
		metafileRecords.addElement(record);
	}

	/**
	 * The visible frame of the metafile.
	 */
	protected Rectangle frame;

	public Rectangle getFrame()
	{
		return frame;
	}

	/**
	 * Sets the visible frame of the metafile.
	 */
	void setFrame(Rectangle frame)
	{
		this.frame = frame;
	}
	
	/**
	 * The bounds of the metafile.
	 */
	protected Rectangle bounds;

	Rectangle getBounds()
	{
		return bounds;
	}

	/**
	 * Sets the bounds of the metafile.
	 */
	void setBounds(Rectangle bounds)
	{
		this.bounds = bounds;
	}
	
	/**
	 * The resolution of the metafile.
	 */
	protected Dimension resolution;

	public Dimension getResolution()
	{
		return resolution;
	}

	/**
	 * Sets the resolution of the metafile.
	 */
	void setResolution(Dimension resolution)
	{
		this.resolution = resolution;
	}

    /**
     * Sets the maximum number of objects (EMF) expected.
     */
    void setMaxNObjects(int n)
    {
        // Passed to each new RenderContext. If no record sets it, the default 50 applies.
        maxNObjects = n;
    }
    
	/**
	 * @return <tt>true</tt> if the contents
	 * of this metafile is believed to be rendered faithfully.
	 */
	public boolean canBeRendered()
	{
		// Only unimplemented commands count here. Glyph index use does not affect the result.
		return !usesUnimplementedCommand;
	}

	
	/**
	 * Marks this metafile as using unimplemented commands.
	 */
	void markUnimplementedCommand()
	{
		usesUnimplementedCommand = true;
	}
	
	/**
	 * Marks this metafile as using glyph indexes instead of chars.
	 */
	void markUsesGlyphIndexes()
	{
		usesGlyphIndexes = true;
	}
	
	/**
	 * Renders the metafile to the specified <tt>Graphics</tt> object
	 * inside the outerFrame.
	 *
	 * @param g the graphics to draw on
	 * @param outerFrame The outer frame of the content.
	 *
	 * @see #renderAnisotropically
	 */
	public void render(Graphics2D g, Rectangle outerFrame)
	{
        renderRecords(g, outerFrame, /* anisotropically */ false);
    }

	/**
	 * Renders the metafile anisotropically to the specified
	 * <tt>Graphics</tt> object inside the outerFrame.
	 *
	 * @param g the graphics to draw on
	 * @param outerFrame The outer frame of the content.
	 *
	 * @see #render
	 */
	public void renderAnisotropically(Graphics2D g, Rectangle outerFrame)
	{
        renderRecords(g, outerFrame, /* anisotropically */ true);
    }

	/**
	 * A fresh RenderContext is built on every call, so state set by records does not carry over
	 * between renders. Each record's return value is ignored, so a failing record does not stop
	 * later ones.
	 */
	private void renderRecords(Graphics2D g, Rectangle outerFrame,
        boolean anisotropically)
	{
        RenderContext context = new RenderContext(
            g, maxNObjects, frame, outerFrame
        );

        // Applied before the first record renders.
        if (anisotropically) {
            context.setOutputMapMode(8/*MM_ANISOTROPIC*/);
        }

		renderRecords(context);
	}

	/**
	 * Renders every record through the given context, in insertion order. A metafile embedded in
	 * another one is rendered this way, in place, through its host's context.
	 */
	void renderRecords(RenderContext context)
	{
		int i = 0;
		int n = metafileRecords.size();

		for (; i < n; i++) {
			Record r = (Record) metafileRecords.elementAt(i);
            r.render(context);
		}
	}
}

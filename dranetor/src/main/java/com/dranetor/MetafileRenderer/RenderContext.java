package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The device context every record renders through: the state GDI keeps for a metafile (mapping,
 * object table, selected objects, colours and modes, clip, current position, path) and the
 * drawing operations, done on the Graphics2D it is given.
 *
 * <P>
 *
 * Logical coordinates go through the world transform, the window/viewport mapping of the map mode
 * and the output mapping, which puts the picture's frame onto the outer frame. Every shape is
 * mapped to the Graphics2D's own user space before it is drawn, on a copy of the Graphics2D, so
 * the caller's transform and clip stay as they were. The frame is the device rectangle of the
 * picture; a WMF without a placeable header has none, and its window origin and extent at the
 * first drawing give it.
 */
class RenderContext
	{
	// map modes
	private static final int MM_TEXT        = 1;
	private static final int MM_ISOTROPIC   = 7;
	private static final int MM_ANISOTROPIC = 8;
	/** Logical units per inch of MM_LOMETRIC to MM_TWIPS (modes 2 to 6). */
	private static final double[] UNITS_PER_INCH = { 254, 2540, 100, 1000, 1440 };
	/** Device pixels per inch assumed for the metric and English map modes. */
	private static final double DPI = 96;

	private static final int OPAQUE          = 2;
	private static final int ALTERNATE       = 1;
	private static final int AD_CLOCKWISE    = 2;
	private static final int TA_UPDATECP     = 1;
	private static final int TA_RIGHT        = 2;
	private static final int TA_CENTER       = 6;
	private static final int TA_BOTTOM       = 8;
	private static final int TA_BASELINE     = 24;
	private static final int ETO_OPAQUE      = 2;
	private static final int ETO_CLIPPED     = 4;
	private static final int GM_ADVANCED     = 2;
	private static final int STRETCH_HALFTONE = 4;

	// raster operations
	private static final int R2_BLACK        = 1;
	private static final int R2_NOTCOPYPEN   = 4;
	private static final int R2_NOT          = 6;
	private static final int R2_XORPEN       = 7;
	private static final int R2_NOP          = 11;
	private static final int R2_COPYPEN      = 13;
	private static final int R2_WHITE        = 16;
	private static final int SRCCOPY         = 0xCC0020;
	private static final int NOTSRCCOPY      = 0x330008;
	private static final int PATCOPY         = 0xF00021;
	private static final int PATINVERT       = 0x5A0049;
	private static final int DSTINVERT       = 0x550009;
	private static final int BLACKNESS       = 0x000042;
	private static final int WHITENESS       = 0xFF0062;

	// pens and brushes
	private static final int PS_DASH         = 1;
	private static final int PS_DOT          = 2;
	private static final int PS_DASHDOT      = 3;
	private static final int PS_DASHDOTDOT   = 4;
	private static final int PS_NULL         = 5;
	private static final int PS_ALTERNATE    = 8;
	private static final int PS_ENDCAP_SQUARE = 0x100;
	private static final int PS_ENDCAP_FLAT  = 0x200;
	private static final int PS_JOIN_BEVEL   = 0x1000;
	private static final int PS_JOIN_MITER   = 0x2000;
	private static final int PS_GEOMETRIC    = 0x10000;
	private static final int BS_NULL         = 1;
	private static final int BS_HATCHED      = 2;

	// region combination modes
	private static final int RGN_AND         = 1;
	private static final int RGN_OR          = 2;
	private static final int RGN_XOR         = 3;
	private static final int RGN_DIFF        = 4;
	private static final int RGN_COPY        = 5;

	// point types of PolyDraw
	private static final int PT_CLOSEFIGURE  = 1;
	private static final int PT_LINETO       = 2;
	private static final int PT_BEZIERTO     = 4;

	/** Stands for "everything" where a region operation needs the outside of a clip. */
	private static final Rectangle EVERYWHERE = new Rectangle(-(1 << 24), -(1 << 24), 1 << 25, 1 << 25);

	/** A pen in the object table; width is in logical units, 0 is one device pixel. */
	private static class Pen
		{
		int style;
		int width;
		Paint paint;
		int endCap;
		int join;
		boolean geometric;
		}

	/** A brush in the object table. */
	private static class Brush
		{
		int style;
		Paint paint;
		int hatch;
		}

	/** A font in the object table; the Java font's size is the character height in logical units. */
	private static class LogicalFont
		{
		Font font;
		double widthScale = 1;
		int escapement;
		boolean underline;
		boolean strikeOut;
		}

	/** Everything SaveDC keeps and RestoreDC brings back. */
	private static class State implements Cloneable
		{
		int mapMode = MM_ANISOTROPIC;
		double windowX, windowY, windowWidth = 1, windowHeight = 1;
		double viewportX, viewportY, viewportWidth = 1, viewportHeight = 1;
		/** While the frame is not known yet, the viewport is the window itself. */
		boolean viewportFollowsWindow;
		AffineTransform world = new AffineTransform();
		Pen pen;
		Brush brush;
		LogicalFont font;
		Color textColor = Color.black;
		Color bkColor = Color.white;
		int bkMode = OPAQUE;
		int polyFillMode = ALTERNATE;
		int rop2 = R2_COPYPEN;
		int textAlign;
		int stretchMode = 1;
		int arcDirection = 1;
		float miterLimit = 10;
		int breakExtra, breakCount, charExtra;
		Point2D.Double position = new Point2D.Double();
		Point brushOrigin = new Point();
		/** In the Graphics2D's user space; null is no clip. */
		Area clip;

		State copy()
			{
			try
				{
				State copy = (State) clone();
				copy.world = new AffineTransform(world);
				copy.position = new Point2D.Double(position.x, position.y);
				copy.brushOrigin = new Point(brushOrigin);
				copy.clip = (clip == null) ? null : new Area(clip);
				return copy;
				}
			catch (CloneNotSupportedException e)
				{
				throw new InternalError(e.toString());
				}
			}
		}

	private Graphics2D g;
	private Object[] objects;
	private Rectangle2D frame;
	private Rectangle outerFrame;
	private boolean anisotropic;
	private State dc = new State();
	private Vector savedStates = new Vector();
	/** The path in the Graphics2D's user space; pathOpen while BeginPath..EndPath collects it. */
	private GeneralPath path;
	private boolean pathOpen;
	private Hashtable images = new Hashtable();
	private FontRenderContext fontContext = new FontRenderContext(null, true, true);

	/**
	 * @param frame the picture's rectangle in device units, or null when the window gives it
	 * @param outerFrame where the picture goes, in g's user space
	 */
	RenderContext(Graphics2D g, int maxNObjects, Rectangle frame, Rectangle outerFrame)
		{
		this.g = g;
		this.objects = new Object[ Math.max( maxNObjects, 1 ) ];
		this.outerFrame = outerFrame;
		if (frame != null)
			{
			this.frame = new Rectangle2D.Double(frame.x, frame.y, frame.width, frame.height);
			dc.windowX = dc.viewportX = frame.x;
			dc.windowY = dc.viewportY = frame.y;
			dc.windowWidth = dc.viewportWidth = frame.width;
			dc.windowHeight = dc.viewportHeight = frame.height;
			}
		else
			dc.viewportFollowsWindow = true;
		dc.pen = (Pen) stockObject( 7 );
		dc.brush = (Brush) stockObject( 0 );
		dc.font = (LogicalFont) stockObject( 13 );
		}

	// ---------------------------------------------------------------- DC state

	/** GDI SetMapMode: MM_TEXT 1, the metric and English modes 2 to 6, MM_ISOTROPIC 7, MM_ANISOTROPIC 8. */
	public boolean setMapMode(int mode)
		{
		if (mode < MM_TEXT || mode > MM_ANISOTROPIC)
			return false;
		dc.mapMode = mode;
		return true;
		}

	/**
	 * How the frame goes onto the outer frame: MM_ISOTROPIC (the default) keeps its aspect ratio,
	 * centred; MM_ANISOTROPIC fills the outer frame.
	 */
	public boolean setOutputMapMode(int mode)
		{
		if (mode != MM_ISOTROPIC && mode != MM_ANISOTROPIC)
			return false;
		anisotropic = (mode == MM_ANISOTROPIC);
		return true;
		}

	public boolean setTextColor(Color color)
		{
		if (color == null)
			return false;
		dc.textColor = color;
		return true;
		}

	public boolean setBkColor(Color color)
		{
		if (color == null)
			return false;
		dc.bkColor = color;
		return true;
		}

	/** TRANSPARENT 1 or OPAQUE 2. */
	public boolean setBkMode(int mode)
		{
		if (mode != 1 && mode != OPAQUE)
			return false;
		dc.bkMode = mode;
		return true;
		}

	/** ALTERNATE 1 (even-odd) or WINDING 2 (non-zero). */
	public boolean setPolyFillMode(int mode)
		{
		if (mode != ALTERNATE && mode != 2)
			return false;
		dc.polyFillMode = mode;
		return true;
		}

	/** R2_BLACK 1 to R2_WHITE 16; copy, nop, black, white, not, not-copy and xor are drawn, others copy. */
	public boolean setROP2(int rop2)
		{
		if (rop2 < R2_BLACK || rop2 > R2_WHITE)
			return false;
		dc.rop2 = rop2;
		return true;
		}

	/** BLACKONWHITE 1 to HALFTONE 4; HALFTONE interpolates stretched bitmaps. */
	public boolean setStretchBltMode(int mode)
		{
		if (mode < 1 || mode > STRETCH_HALFTONE)
			return false;
		dc.stretchMode = mode;
		return true;
		}

	/** TA_UPDATECP 1, TA_RIGHT 2, TA_CENTER 6, TA_BOTTOM 8, TA_BASELINE 24 (TA_RTLREADING 256 is kept, not drawn). */
	public boolean setTextAlign(int align)
		{
		if ((align & ~0x11F) != 0)
			return false;
		dc.textAlign = align;
		return true;
		}

	/** Spreads breakExtra logical units over breakCount break characters (spaces) of each text, until reset with 0. */
	public boolean setTextJustification(int breakExtra, int breakCount)
		{
		if (breakCount < 0)
			return false;
		dc.breakExtra = (breakCount == 0) ? 0 : breakExtra;
		dc.breakCount = breakCount;
		return true;
		}

	/** Extra logical units between the characters of a text. */
	public boolean setTextCharacterExtra(int extra)
		{
		dc.charExtra = extra;
		return true;
		}

	public boolean setMiterLimit(float limit)
		{
		if (!(limit >= 1))
			return false;
		dc.miterLimit = limit;
		return true;
		}

	/** AD_COUNTERCLOCKWISE 1 or AD_CLOCKWISE 2, for Arc, ArcTo, Chord and Pie. */
	public boolean setArcDirection(int direction)
		{
		if (direction != 1 && direction != AD_CLOCKWISE)
			return false;
		dc.arcDirection = direction;
		return true;
		}

	/** Where hatch and pattern brushes start, in device units. */
	public boolean setBrushOrigin(Point origin)
		{
		if (origin == null)
			return false;
		dc.brushOrigin = new Point(origin);
		return true;
		}

	public void saveDC()
		{
		savedStates.addElement(dc.copy());
		}

	/** n < 0 goes back -n saved states (-1 is the last one); n > 0 is the n-th saved state. */
	public boolean restoreDC(int n)
		{
		int index = (n < 0) ? savedStates.size() + n : n - 1;
		if (n == 0 || index < 0 || index >= savedStates.size())
			return false;
		dc = (State) savedStates.elementAt(index);
		savedStates.setSize(index);
		return true;
		}

	// ---------------------------------------------------------------- mapping

	public void setWindowOrigin(Point origin)
		{
		dc.windowX = origin.x;
		dc.windowY = origin.y;
		}

	/** A zero extent is refused, as GDI does. */
	public void setWindowExtent(Dimension extent)
		{
		if (extent.width == 0 || extent.height == 0)
			return;
		dc.windowWidth = extent.width;
		dc.windowHeight = extent.height;
		}

	public void setViewportOrigin(Point origin)
		{
		followWindow(dc);
		dc.viewportX = origin.x;
		dc.viewportY = origin.y;
		}

	public void setViewportExtent(Dimension extent)
		{
		if (extent.width == 0 || extent.height == 0)
			return;
		followWindow(dc);
		dc.viewportWidth = extent.width;
		dc.viewportHeight = extent.height;
		}

	public void offsetWindowOrigin(int dx, int dy)
		{
		dc.windowX += dx;
		dc.windowY += dy;
		}

	public void offsetViewportOrigin(int dx, int dy)
		{
		followWindow(dc);
		dc.viewportX += dx;
		dc.viewportY += dy;
		}

	/** Multiplies the window extent by xNum/xDenom and yNum/yDenom; a zero, infinite or NaN factor is refused. */
	public void scaleWindowExtent(double xScale, double yScale)
		{
		if (!isScale(xScale) || !isScale(yScale))
			return;
		dc.windowWidth *= xScale;
		dc.windowHeight *= yScale;
		}

	public void scaleViewportExtent(double xScale, double yScale)
		{
		if (!isScale(xScale) || !isScale(yScale))
			return;
		followWindow(dc);
		dc.viewportWidth *= xScale;
		dc.viewportHeight *= yScale;
		}

	/** Refuses a transform that cannot be inverted. */
	public boolean setWorldTransform(AffineTransform xform)
		{
		if (xform == null || xform.getDeterminant() == 0)
			return false;
		dc.world = new AffineTransform(xform);
		return true;
		}

	/** MWT_IDENTITY 1, MWT_LEFTMULTIPLY 2 (xform applies first), MWT_RIGHTMULTIPLY 3, MWT_SET 4. */
	public boolean modifyWorldTransform(AffineTransform xform, int mode)
		{
		if (mode == 1)
			{
			dc.world = new AffineTransform();
			return true;
			}
		if (xform == null || xform.getDeterminant() == 0)
			return false;
		AffineTransform world = new AffineTransform(dc.world);
		if (mode == 2)
			world.concatenate(xform);
		else if (mode == 3)
			world.preConcatenate(xform);
		else if (mode == 4)
			world = new AffineTransform(xform);
		else
			return false;
		if (world.getDeterminant() == 0)
			return false;
		dc.world = world;
		return true;
		}

	private static boolean isScale(double scale)
		{
		return scale != 0 && !Double.isNaN(scale) && !Double.isInfinite(scale);
		}

	/** A viewport set by a record ends the following of the window: it starts where the window is. */
	private static void followWindow(State state)
		{
		if (!state.viewportFollowsWindow)
			return;
		state.viewportFollowsWindow = false;
		state.viewportX = Math.min( state.windowX, state.windowX + state.windowWidth );
		state.viewportY = Math.min( state.windowY, state.windowY + state.windowHeight );
		state.viewportWidth = Math.abs( state.windowWidth );
		state.viewportHeight = Math.abs( state.windowHeight );
		}

	/** Page space (after the world transform) to device space, by map mode, window and viewport. */
	private AffineTransform pageTransform()
		{
		State s = dc;
		if (s.viewportFollowsWindow)
			{
			s = dc.copy();
			followWindow(s);
			}
		double sx = 1;
		double sy = 1;
		if (s.mapMode > MM_TEXT && s.mapMode < MM_ISOTROPIC)
			{
			sx = DPI / UNITS_PER_INCH[ s.mapMode - 2 ];
			sy = -sx;
			}
		else if (s.mapMode >= MM_ISOTROPIC)
			{
			sx = s.viewportWidth / s.windowWidth;
			sy = s.viewportHeight / s.windowHeight;
			if (s.mapMode == MM_ISOTROPIC)
				{
				double scale = Math.min( Math.abs(sx), Math.abs(sy) );
				sx = Math.signum(sx) * scale;
				sy = Math.signum(sy) * scale;
				}
			}
		AffineTransform t = AffineTransform.getTranslateInstance(s.viewportX, s.viewportY);
		t.scale(sx, sy);
		t.translate(-s.windowX, -s.windowY);
		return t;
		}

	/**
	 * Device space to g's user space: the frame onto the outer frame. A missing frame is fixed
	 * here, at the first use, from the window (mapped to the device) or, without a window, as
	 * the outer frame's size at the origin.
	 */
	private AffineTransform outputTransform()
		{
		if (frame == null)
			{
			if (dc.windowWidth == 1 && dc.windowHeight == 1)
				frame = new Rectangle2D.Double(0, 0, outerFrame.width, outerFrame.height);
			else
				frame = pageTransform().createTransformedShape(
					new Rectangle2D.Double(dc.windowX, dc.windowY, dc.windowWidth, dc.windowHeight)).getBounds2D();
			// the viewport of every saved state becomes the one the current state maps onto
			followWindow(dc);
			for (int i = 0; i < savedStates.size(); i++)
				{
				State saved = (State) savedStates.elementAt(i);
				if (saved.viewportFollowsWindow)
					{
					saved.viewportFollowsWindow = false;
					saved.viewportX = dc.viewportX;
					saved.viewportY = dc.viewportY;
					saved.viewportWidth = dc.viewportWidth;
					saved.viewportHeight = dc.viewportHeight;
					}
				}
			}
		double sx = (frame.getWidth() == 0) ? 1 : outerFrame.width / frame.getWidth();
		double sy = (frame.getHeight() == 0) ? 1 : outerFrame.height / frame.getHeight();
		double x = outerFrame.x;
		double y = outerFrame.y;
		if (!anisotropic)
			{
			double scale = Math.min(sx, sy);
			x += (outerFrame.width - frame.getWidth() * scale) / 2;
			y += (outerFrame.height - frame.getHeight() * scale) / 2;
			sx = sy = scale;
			}
		AffineTransform t = AffineTransform.getTranslateInstance(x, y);
		t.scale(sx, sy);
		t.translate(-frame.getX(), -frame.getY());
		return t;
		}

	/** Logical coordinates to g's user space. */
	private AffineTransform transform()
		{
		AffineTransform t = outputTransform();
		t.concatenate(pageTransform());
		t.concatenate(dc.world);
		return t;
		}

	/** How many user-space units one logical unit is, on average over both axes. */
	private double logicalScale()
		{
		return Math.sqrt( Math.abs( transform().getDeterminant() ) );
		}

	// ---------------------------------------------------------------- object table

	/**
	 * GDI CreatePen/ExtCreatePen. type: PS_COSMETIC 0 or PS_GEOMETRIC 0x10000 (only geometric pens
	 * take the end cap and join, others are round); style: PS_SOLID 0 .. PS_NULL 5, PS_INSIDEFRAME 6,
	 * PS_ALTERNATE 8; endCap: ROUND 0, SQUARE 0x100, FLAT 0x200; join: ROUND 0, BEVEL 0x1000, MITER 0x2000.
	 */
	public void createPen(int index, int type, int style, int endCap, int join, int width, Paint paint)
		{
		Pen pen = new Pen();
		pen.style = style;
		pen.width = Math.abs(width);
		pen.paint = (paint == null) ? Color.black : paint;
		pen.endCap = endCap;
		pen.join = join;
		pen.geometric = (type == PS_GEOMETRIC);
		storeObject(index, pen);
		}

	/**
	 * GDI CreateBrushIndirect and the pattern brushes: BS_SOLID 0 fills with the paint (a colour or
	 * a bitmap paint), BS_NULL 1 fills nothing, BS_HATCHED 2 draws hatch 0..5 (HS_HORIZONTAL,
	 * VERTICAL, FDIAGONAL, BDIAGONAL, CROSS, DIAGCROSS) in the paint's colour, the pattern styles
	 * 3, 5 and 6 fill with the paint.
	 */
	public void createBrush(int index, int style, Paint paint, int hatch)
		{
		Brush brush = new Brush();
		brush.style = (paint == null && style != BS_NULL) ? BS_NULL : style;
		brush.paint = paint;
		brush.hatch = hatch;
		storeObject(index, brush);
		}

	/** A paint that tiles the bitmap in device pixels; null when the bitmap holds no pixels. */
	public Paint createBitmapPaint(DeviceIndependentBitmap bitmap)
		{
		BufferedImage image = imageOf(bitmap);
		if (image == null)
			return null;
		return new TexturePaint(image, new Rectangle(0, 0, image.getWidth(), image.getHeight()));
		}

	/**
	 * GDI CreateFontIndirect. height &lt; 0 is the character height, &gt; 0 the cell height, 0 a
	 * default; width 0 keeps the font's own widths; weight 700 is bold; escapement is in tenths of
	 * a degree, counter-clockwise. A face Java does not have falls back by pitch (fixed 1) and
	 * family (roman 1, modern 3, script 4), and to "Symbol" glyphs for SYMBOL_CHARSET 2 when the
	 * face is missing. orientation (the angle of single characters) is left out, as GDI does in
	 * GM_COMPATIBLE: the escapement turns the whole line.
	 */
	public void createFont(int index, String face, int width, int height, int weight, boolean italic, boolean underline,
		boolean strikeOut, int escapement, int orientation, int pitch, int family, int charSet)
		{
		Hashtable attributes = new Hashtable();
		attributes.put(TextAttribute.FAMILY, fontFamily(face, pitch, family, charSet));
		attributes.put(TextAttribute.WEIGHT, (weight >= 600) ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
		attributes.put(TextAttribute.POSTURE, italic ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
		attributes.put(TextAttribute.SIZE, Float.valueOf(100));
		Font font = new Font(attributes);

		LineMetrics metrics = font.getLineMetrics("Xg", fontContext);
		double size = (height == 0) ? 12 : Math.abs(height);
		// a cell height holds the ascent and the descent, the character height is the em size
		if (height > 0)
			size = size * 100 / (metrics.getAscent() + metrics.getDescent());

		LogicalFont logicalFont = new LogicalFont();
		logicalFont.font = font.deriveFont((float) size);
		if (width != 0)
			{
			double average = logicalFont.font.getStringBounds("abcdefghijklmnopqrstuvwxyz", fontContext).getWidth() / 26;
			logicalFont.widthScale = Math.abs(width) / average;
			}
		logicalFont.escapement = escapement;
		logicalFont.underline = underline;
		logicalFont.strikeOut = strikeOut;
		storeObject(index, logicalFont);
		}

	private static String fontFamily(String face, int pitch, int family, int charSet)
		{
		if (face != null && face.trim().length() > 0)
			{
			Font font = new Font(face.trim(), Font.PLAIN, 10);
			if (!font.getFamily().equals(Font.DIALOG) || face.trim().equalsIgnoreCase(Font.DIALOG))
				return face.trim();
			}
		if (charSet == 2)
			return "Symbol";
		if ((pitch & 3) == 1 || family == 3)
			return Font.MONOSPACED;
		if (family == 1)
			return Font.SERIF;
		return Font.SANS_SERIF;
		}

	/** A WMF region in logical units (null is an empty region). */
	public void createRegion(int index, Area area)
		{
		storeObject(index, (area == null) ? new Area() : new Area(area));
		}

	/**
	 * Puts an object into the table: index -1 takes the lowest free slot (WMF), others the slot
	 * given (EMF). The table grows when an index is past its end.
	 */
	public void storeObject(int index, Object object)
		{
		int slot = index;
		if (slot < 0)
			{
			slot = 0;
			while (slot < objects.length && objects[ slot ] != null)
				slot++;
			}
		if (slot >= objects.length)
			{
			Object[] grown = new Object[ slot + 1 ];
			System.arraycopy(objects, 0, grown, 0, objects.length);
			objects = grown;
			}
		objects[ slot ] = object;
		}

	/**
	 * Selects a pen, brush, font or region (a region becomes the clip). stock: index is an EMF
	 * stock object (WHITE_BRUSH 0 .. NULL_PEN 8, fonts 10..17, DC_BRUSH 18, DC_PEN 19).
	 */
	public boolean selectObject(boolean stock, int index)
		{
		Object object = stock ? stockObject(index) : tableObject(index);
		if (object instanceof Pen)
			dc.pen = (Pen) object;
		else if (object instanceof Brush)
			dc.brush = (Brush) object;
		else if (object instanceof LogicalFont)
			dc.font = (LogicalFont) object;
		else if (object instanceof Area)
			combineClip(logicalArea((Area) object), RGN_COPY);
		return object != null;
		}

	/** Stock objects live outside the table and are never deleted. */
	public void deleteObject(int index)
		{
		if (index >= 0 && index < objects.length)
			objects[ index ] = null;
		}

	private Object tableObject(int index)
		{
		if ((index & 0x80000000) != 0)
			return stockObject(index & 0x7FFFFFFF);
		return (index >= 0 && index < objects.length) ? objects[ index ] : null;
		}

	private static Object stockObject(int index)
		{
		if (index >= 0 && index <= 5 || index == 18)
			{
			Brush brush = new Brush();
			int[] grays = { 255, 192, 128, 64, 0 };
			brush.style = (index == 5) ? BS_NULL : 0;
			brush.paint = (index < 5) ? new Color(grays[ index ], grays[ index ], grays[ index ]) : Color.white;
			return brush;
			}
		if (index >= 6 && index <= 8 || index == 19)
			{
			Pen pen = new Pen();
			pen.style = (index == 8) ? PS_NULL : 0;
			pen.paint = (index == 6) ? Color.white : Color.black;
			return pen;
			}
		if (index >= 10 && index <= 17 && index != 15)
			{
			LogicalFont font = new LogicalFont();
			boolean fixed = (index == 10 || index == 11 || index == 16);
			font.font = new Font(fixed ? Font.MONOSPACED : Font.SANS_SERIF, Font.PLAIN, 1).deriveFont(index == 17 ? 11f : 13f);
			return font;
			}
		return null;
		}

	// ---------------------------------------------------------------- lines and shapes

	public void moveTo(Point point)
		{
		dc.position = new Point2D.Double(point.x, point.y);
		if (pathOpen)
			{
			Point2D d = transform().transform(dc.position, null);
			path.moveTo((float) d.getX(), (float) d.getY());
			}
		}

	public void lineTo(Point point)
		{
		GeneralPath line = startAtPosition();
		line.lineTo(point.x, point.y);
		outline(line, true);
		dc.position = new Point2D.Double(point.x, point.y);
		}

	public void fillRectangle(Rectangle r)
		{
		fill(new Rectangle2D.Double(r.x, r.y, r.width, r.height));
		}

	public void drawRectangle(Rectangle r)
		{
		outline(new Rectangle2D.Double(r.x, r.y, r.width, r.height), false);
		}

	public void fillEllipse(Rectangle bounds)
		{
		fill(new Ellipse2D.Double(bounds.x, bounds.y, bounds.width, bounds.height));
		}

	public void drawEllipse(Rectangle bounds)
		{
		outline(new Ellipse2D.Double(bounds.x, bounds.y, bounds.width, bounds.height), false);
		}

	/** corner: width and height of the ellipse that rounds the corners. */
	public void fillRoundRect(Rectangle r, Dimension corner)
		{
		fill(new RoundRectangle2D.Double(r.x, r.y, r.width, r.height, corner.width, corner.height));
		}

	public void drawRoundRect(Rectangle r, Dimension corner)
		{
		outline(new RoundRectangle2D.Double(r.x, r.y, r.width, r.height, corner.width, corner.height), false);
		}

	/**
	 * Arcs take Arc2D degrees (counter-clockwise, as RecordBase.angleOf gives them); a positive
	 * sweep is GDI's counter-clockwise direction. useArcDirection: SetArcDirection applies.
	 */
	public void fillChord(Rectangle bounds, double start, double sweep, boolean useArcDirection)
		{
		fill(arc(bounds, start, sweep, useArcDirection, Arc2D.CHORD));
		}

	public void drawChord(Rectangle bounds, double start, double sweep, boolean useArcDirection)
		{
		outline(arc(bounds, start, sweep, useArcDirection, Arc2D.CHORD), false);
		}

	public void fillPie(Rectangle bounds, double start, double sweep, boolean useArcDirection)
		{
		fill(arc(bounds, start, sweep, useArcDirection, Arc2D.PIE));
		}

	public void drawPie(Rectangle bounds, double start, double sweep, boolean useArcDirection)
		{
		outline(arc(bounds, start, sweep, useArcDirection, Arc2D.PIE), false);
		}

	/**
	 * Arc, ArcTo and AngleArc. fromCurrentPosition: a line joins the current position to the
	 * arc's start and the arc's end becomes the current position.
	 */
	public void drawArc(Rectangle bounds, double start, double sweep, boolean useArcDirection, boolean fromCurrentPosition)
		{
		Arc2D arc = arc(bounds, start, sweep, useArcDirection, Arc2D.OPEN);
		if (!fromCurrentPosition)
			{
			outline(arc, false);
			return;
			}
		GeneralPath line = startAtPosition();
		line.append(arc, true);
		outline(line, true);
		dc.position = new Point2D.Double(arc.getEndPoint().getX(), arc.getEndPoint().getY());
		}

	private Arc2D arc(Rectangle bounds, double start, double sweep, boolean useArcDirection, int type)
		{
		double extent = sweep;
		if (useArcDirection)
			{
			// GDI turns the arc in device space, so a mirroring mapping turns it the other way
			boolean clockwise = (dc.arcDirection == AD_CLOCKWISE) != (pageTransform().getDeterminant() * dc.world.getDeterminant() < 0);
			if (clockwise && extent > 0)
				extent -= 360;
			}
		return new Arc2D.Double(bounds.x, bounds.y, bounds.width, bounds.height, start, extent, type);
		}

	public void fillPolygon(Polygon p)
		{
		fill(polyPath(new Polygon[] { p }, true));
		}

	/** The polygon's closed outline. */
	public void drawPolygon(Polygon p)
		{
		outline(polyPath(new Polygon[] { p }, true), false);
		}

	/** Polyline, or PolylineTo from the current position, which then moves to the last point. */
	public void drawPolyline(Polygon p, boolean fromCurrentPosition)
		{
		if (p.npoints == 0)
			return;
		if (!fromCurrentPosition)
			{
			outline(polyPath(new Polygon[] { p }, false), false);
			return;
			}
		GeneralPath line = startAtPosition();
		for (int i = 0; i < p.npoints; i++)
			line.lineTo(p.xpoints[ i ], p.ypoints[ i ]);
		outline(line, true);
		dc.position = new Point2D.Double(p.xpoints[ p.npoints - 1 ], p.ypoints[ p.npoints - 1 ]);
		}

	/** All polygons as one shape: the poly-fill mode decides which overlaps are holes. */
	public void fillPolyPolygon(Polygon[] polygons)
		{
		fill(polyPath(polygons, true));
		}

	public void drawPolyPolygon(Polygon[] polygons)
		{
		outline(polyPath(polygons, true), false);
		}

	/** points holds nPolygons polygons, counts[i] points each. */
	public void fillPolyPolygon(Point[] points, int[] counts, int nPolygons)
		{
		fillPolyPolygon(polygons(points, counts, nPolygons));
		}

	public void drawPolyPolygon(Point[] points, int[] counts, int nPolygons)
		{
		drawPolyPolygon(polygons(points, counts, nPolygons));
		}

	public void drawPolyPolyline(Point[] points, int[] counts, int nPolylines)
		{
		outline(polyPath(polygons(points, counts, nPolylines), false), false);
		}

	/**
	 * PolyBezier: a start point, then three points per curve. PolyBezierTo (fromCurrentPosition)
	 * starts at the current position and moves it to the last point.
	 */
	public void drawPolyBezier(Point[] points, boolean fromCurrentPosition)
		{
		if (points.length == 0)
			return;
		GeneralPath curve;
		int i = 0;
		if (fromCurrentPosition)
			curve = startAtPosition();
		else
			{
			curve = new GeneralPath();
			curve.moveTo(points[ 0 ].x, points[ 0 ].y);
			i = 1;
			}
		for (; i + 2 < points.length; i += 3)
			curve.curveTo(points[ i ].x, points[ i ].y, points[ i + 1 ].x, points[ i + 1 ].y, points[ i + 2 ].x, points[ i + 2 ].y);
		outline(curve, fromCurrentPosition);
		if (fromCurrentPosition && i > 0)
			dc.position = new Point2D.Double(points[ i - 1 ].x, points[ i - 1 ].y);
		}

	/** PolyDraw: PT_MOVETO 6, PT_LINETO 2, PT_BEZIERTO 4 (three points), each may add PT_CLOSEFIGURE 1. */
	public void polyDraw(Point[] points, byte[] types)
		{
		GeneralPath figure = startAtPosition();
		int n = Math.min(points.length, types.length);
		for (int i = 0; i < n; i++)
			{
			int type = types[ i ] & ~PT_CLOSEFIGURE;
			if (type == PT_BEZIERTO && i + 2 < n)
				{
				figure.curveTo(points[ i ].x, points[ i ].y, points[ i + 1 ].x, points[ i + 1 ].y, points[ i + 2 ].x, points[ i + 2 ].y);
				i += 2;
				}
			else if (type == PT_LINETO || type == PT_BEZIERTO)
				figure.lineTo(points[ i ].x, points[ i ].y);
			else
				figure.moveTo(points[ i ].x, points[ i ].y);
			if ((types[ i ] & PT_CLOSEFIGURE) != 0)
				figure.closePath();
			dc.position = new Point2D.Double(points[ i ].x, points[ i ].y);
			}
		outline(figure, true);
		}

	/** One device pixel; not part of a path. */
	public void setPixel(Point point, Color color)
		{
		Point2D d = transform().transform(new Point2D.Double(point.x, point.y), null);
		Graphics2D gc = begin();
		if (paint(gc, color))
			gc.fill(new Rectangle2D.Double(Math.floor(d.getX()), Math.floor(d.getY()), 1, 1));
		gc.dispose();
		}

	private static Polygon[] polygons(Point[] points, int[] counts, int n)
		{
		Polygon[] polygons = new Polygon[ Math.max( 0, Math.min(n, counts.length) ) ];
		int k = 0;
		for (int i = 0; i < polygons.length; i++)
			{
			polygons[ i ] = new Polygon();
			for (int j = 0; j < counts[ i ] && k < points.length; j++, k++)
				polygons[ i ].addPoint(points[ k ].x, points[ k ].y);
			}
		return polygons;
		}

	/** The polygons as one path with the poly-fill mode's winding rule; closed or open figures. */
	private GeneralPath polyPath(Polygon[] polygons, boolean closed)
		{
		GeneralPath p = new GeneralPath(windingRule());
		for (int i = 0; i < polygons.length; i++)
			{
			Polygon polygon = polygons[ i ];
			if (polygon == null || polygon.npoints == 0)
				continue;
			p.moveTo(polygon.xpoints[ 0 ], polygon.ypoints[ 0 ]);
			for (int j = 1; j < polygon.npoints; j++)
				p.lineTo(polygon.xpoints[ j ], polygon.ypoints[ j ]);
			if (closed)
				p.closePath();
			}
		return p;
		}

	private int windingRule()
		{
		return (dc.polyFillMode == ALTERNATE) ? GeneralPath.WIND_EVEN_ODD : GeneralPath.WIND_NON_ZERO;
		}

	private GeneralPath startAtPosition()
		{
		GeneralPath p = new GeneralPath(windingRule());
		p.moveTo((float) dc.position.x, (float) dc.position.y);
		return p;
		}

	/**
	 * The fill part of a shape: painted with the brush, or nothing while a path is open (the
	 * outline part adds the shape to the path).
	 */
	private void fill(Shape logical)
		{
		if (pathOpen)
			return;
		fillDevice(transform().createTransformedShape(logical), dc.brush);
		}

	/**
	 * The outline part of a shape: stroked with the pen, or added to the open path.
	 * connect: the shape continues the path's figure from the current position.
	 */
	private void outline(Shape logical, boolean connect)
		{
		Shape device = transform().createTransformedShape(logical);
		if (pathOpen)
			{
			path.append(device, connect && path.getCurrentPoint() != null);
			return;
			}
		strokeDevice(device);
		}

	/** Fills a shape in g's user space with a brush, hatches over the background when opaque. */
	private void fillDevice(Shape device, Brush brush)
		{
		if (brush == null || brush.style == BS_NULL || brush.paint == null)
			return;
		Graphics2D gc = begin();
		if (brush.style == BS_HATCHED)
			{
			if (dc.bkMode == OPAQUE && paint(gc, dc.bkColor))
				gc.fill(device);
			gc.setPaintMode();
			if (paint(gc, hatchPaint(brush)))
				gc.fill(device);
			}
		else if (paint(gc, anchored(brush.paint)))
			gc.fill(device);
		gc.dispose();
		}

	private void strokeDevice(Shape device)
		{
		Pen pen = dc.pen;
		if (pen == null || pen.style == PS_NULL)
			return;
		Graphics2D gc = begin();
		gc.setStroke(stroke(pen));
		if (paint(gc, anchored(pen.paint)))
			gc.draw(device);
		gc.dispose();
		}

	private BasicStroke stroke(Pen pen)
		{
		float width = (pen.width == 0) ? 1f : (float) (pen.width * logicalScale());
		int cap = BasicStroke.CAP_ROUND;
		int join = BasicStroke.JOIN_ROUND;
		if (pen.geometric)
			{
			if (pen.endCap == PS_ENDCAP_SQUARE)
				cap = BasicStroke.CAP_SQUARE;
			else if (pen.endCap == PS_ENDCAP_FLAT)
				cap = BasicStroke.CAP_BUTT;
			if (pen.join == PS_JOIN_BEVEL)
				join = BasicStroke.JOIN_BEVEL;
			else if (pen.join == PS_JOIN_MITER)
				join = BasicStroke.JOIN_MITER;
			}
		float[] dashes = null;
		switch (pen.style)
			{
			case PS_DASH:       dashes = new float[] { 18, 6 }; break;
			case PS_DOT:        dashes = new float[] { 3, 3 }; break;
			case PS_DASHDOT:    dashes = new float[] { 9, 6, 3, 6 }; break;
			case PS_DASHDOTDOT: dashes = new float[] { 9, 3, 3, 3, 3, 3 }; break;
			case PS_ALTERNATE:  dashes = new float[] { 1, 1 }; break;
			default: break;
			}
		if (dashes != null)
			{
			// dashes of wide pens grow with the width, and round caps would close the gaps
			for (int i = 0; i < dashes.length; i++)
				dashes[ i ] *= Math.max(1f, width);
			if (cap == BasicStroke.CAP_ROUND)
				cap = BasicStroke.CAP_BUTT;
			}
		return new BasicStroke(width, cap, join, Math.max(1f, dc.miterLimit), dashes, 0f);
		}

	/** Texture paints start at the brush origin. */
	private Paint anchored(Paint paint)
		{
		if (!(paint instanceof TexturePaint))
			return paint;
		TexturePaint texture = (TexturePaint) paint;
		Rectangle2D anchor = texture.getAnchorRect();
		Point2D origin = outputTransform().transform(new Point2D.Double(dc.brushOrigin.x, dc.brushOrigin.y), null);
		return new TexturePaint(texture.getImage(),
			new Rectangle2D.Double(origin.getX(), origin.getY(), anchor.getWidth(), anchor.getHeight()));
		}

	/** An 8x8 hatch tile in the brush's colour over a clear background. */
	private Paint hatchPaint(Brush brush)
		{
		Color color = (brush.paint instanceof Color) ? (Color) brush.paint : dc.textColor;
		BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		int rgb = color.getRGB() | 0xFF000000;
		for (int y = 0; y < 8; y++)
			for (int x = 0; x < 8; x++)
				{
				boolean horizontal = (y == 7);
				boolean vertical = (x == 7);
				boolean forward = (x == y);
				boolean backward = (x + y == 7);
				boolean on;
				switch (brush.hatch)
					{
					case 0: on = horizontal; break;
					case 1: on = vertical; break;
					case 2: on = forward; break;
					case 3: on = backward; break;
					case 4: on = horizontal || vertical; break;
					default: on = forward || backward; break;
					}
				if (on)
					tile.setRGB(x, y, rgb);
				}
		return anchored(new TexturePaint(tile, new Rectangle(0, 0, 8, 8)));
		}

	/** A copy of g clipped to the current clip; the caller's g keeps its transform and clip. */
	private Graphics2D begin()
		{
		Graphics2D gc = (Graphics2D) g.create();
		if (dc.clip != null)
			gc.clip(dc.clip);
		return gc;
		}

	/** Sets the paint as ROP2 changes it; false when nothing is to be drawn (R2_NOP). */
	private boolean paint(Graphics2D gc, Paint paint)
		{
		switch (dc.rop2)
			{
			case R2_NOP:
				return false;
			case R2_BLACK:
				gc.setPaint(Color.black);
				return true;
			case R2_WHITE:
				gc.setPaint(Color.white);
				return true;
			case R2_NOT:
				gc.setPaint(Color.white);
				gc.setXORMode(Color.black);
				return true;
			case R2_NOTCOPYPEN:
				gc.setPaint((paint instanceof Color) ? new Color(~((Color) paint).getRGB() & 0xFFFFFF) : paint);
				return true;
			case R2_XORPEN:
				gc.setPaint(paint);
				if (paint instanceof Color)
					gc.setXORMode(Color.black);
				return true;
			default:
				gc.setPaint(paint);
				return true;
			}
		}

	// ---------------------------------------------------------------- text

	/**
	 * Text at a point (at the current position with TA_UPDATECP) in the selected font and the
	 * text colour, placed by the text align, turned by the escapement. options: ETO_OPAQUE 2 fills
	 * clip with the background colour, ETO_CLIPPED 4 clips to it; otherwise OPAQUE background mode
	 * fills the text's cell. graphicsMode GM_ADVANCED 2 lets the world transform turn and slant
	 * the glyphs; exScale and eyScale only say how the recording device measured, nothing here
	 * uses them. While a path is open the glyph outlines go into it.
	 */
	public void drawText(String text, Point point, int options, Rectangle clip, int graphicsMode, float exScale, float eyScale)
		{
		if (text == null)
			return;
		LogicalFont font = dc.font;
		boolean updateCP = (dc.textAlign & TA_UPDATECP) != 0;
		Point2D.Double reference = updateCP ? dc.position : new Point2D.Double(point.x, point.y);

		// glyphs are laid out in font units: one logical unit across (times the width scale) and down
		AffineTransform t = transform();
		Point2D origin = t.transform(reference, null);
		AffineTransform textSpace = AffineTransform.getTranslateInstance(origin.getX(), origin.getY());
		textSpace.rotate(-Math.toRadians(font.escapement / 10.0));
		if (graphicsMode == GM_ADVANCED)
			{
			AffineTransform linear = new AffineTransform(t.getScaleX(), t.getShearY(), t.getShearX(), t.getScaleY(), 0, 0);
			textSpace.concatenate(linear);
			}
		else
			textSpace.scale(Math.hypot(t.getScaleX(), t.getShearY()), Math.hypot(t.getShearX(), t.getScaleY()));
		textSpace.scale(font.widthScale, 1);

		GlyphVector glyphs = font.font.createGlyphVector(fontContext, text);
		double extra = 0;
		int breaks = 0;
		for (int i = 0; i < glyphs.getNumGlyphs() && (dc.charExtra != 0 || dc.breakExtra != 0); i++)
			{
			Point2D p = glyphs.getGlyphPosition(i);
			glyphs.setGlyphPosition(i, new Point2D.Double(p.getX() + extra / font.widthScale, p.getY()));
			extra += dc.charExtra;
			if (i < text.length() && text.charAt(i) == ' ' && breaks < dc.breakCount)
				{
				extra += (double) dc.breakExtra / dc.breakCount;
				breaks++;
				}
			}
		double width = glyphs.getLogicalBounds().getWidth() + extra / font.widthScale;
		LineMetrics metrics = font.font.getLineMetrics(text, fontContext);

		double x = 0;
		if ((dc.textAlign & TA_CENTER) == TA_CENTER)
			x = -width / 2;
		else if ((dc.textAlign & TA_RIGHT) != 0)
			x = -width;
		double y = metrics.getAscent();
		if ((dc.textAlign & TA_BASELINE) == TA_BASELINE)
			y = 0;
		else if ((dc.textAlign & TA_BOTTOM) != 0)
			y = -metrics.getDescent();

		Shape outline = textSpace.createTransformedShape(glyphs.getOutline((float) x, (float) y));
		if (pathOpen)
			path.append(outline, false);
		else
			{
			Graphics2D gc = begin();
			if (clip != null && (options & ETO_CLIPPED) != 0)
				gc.clip(t.createTransformedShape(clip));
			if (clip != null && (options & ETO_OPAQUE) != 0)
				{
				if (paint(gc, dc.bkColor))
					gc.fill(t.createTransformedShape(clip));
				}
			else if (dc.bkMode == OPAQUE && paint(gc, dc.bkColor))
				gc.fill(textSpace.createTransformedShape(
					new Rectangle2D.Double(x, y - metrics.getAscent(), width, metrics.getAscent() + metrics.getDescent())));
			gc.setPaintMode();
			if (paint(gc, dc.textColor))
				{
				gc.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				gc.transform(textSpace);
				gc.drawGlyphVector(glyphs, (float) x, (float) y);
				float thickness = Math.max(metrics.getUnderlineThickness(), 0.05f * font.font.getSize2D());
				gc.setStroke(new BasicStroke(thickness));
				if (font.underline)
					gc.draw(new Line2D.Double(x, y + metrics.getUnderlineOffset(), x + width, y + metrics.getUnderlineOffset()));
				if (font.strikeOut)
					gc.draw(new Line2D.Double(x, y + metrics.getStrikethroughOffset(), x + width, y + metrics.getStrikethroughOffset()));
				}
			gc.dispose();
			}

		if (updateCP)
			{
			Point2D end = textSpace.transform(new Point2D.Double(x + width, y), null);
			try
				{
				Point2D logicalEnd = t.inverseTransform(end, null);
				dc.position = new Point2D.Double(logicalEnd.getX(), reference.y);
				}
			catch (NoninvertibleTransformException e)
				{
				// a flat mapping keeps the position where it was
				}
			}
		}

	// ---------------------------------------------------------------- bitmaps

	/**
	 * Blits the source rectangle of the bitmap (in its pixels, y from the top; xform maps it when
	 * given) into the destination rectangle (logical). background fills the destination under
	 * the bitmap when given. rop: SRCCOPY, NOTSRCCOPY; a null bitmap is a pattern blit: PATCOPY,
	 * PATINVERT, DSTINVERT, BLACKNESS, WHITENESS. Other raster operations are drawn as SRCCOPY
	 * (or as PATCOPY without a bitmap) and answer false.
	 */
	public boolean drawBitmap(DeviceIndependentBitmap bitmap, Color background, Rectangle source, AffineTransform xform,
		Rectangle destination, int rop)
		{
		if (destination == null)
			return false;
		AffineTransform t = transform();
		Shape target = t.createTransformedShape(destination);
		Graphics2D gc = begin();
		boolean known = true;
		if (bitmap == null)
			{
			switch (rop)
				{
				case BLACKNESS:
					gc.setPaint(Color.black);
					gc.fill(target);
					break;
				case WHITENESS:
					gc.setPaint(Color.white);
					gc.fill(target);
					break;
				case DSTINVERT:
					gc.setPaint(Color.white);
					gc.setXORMode(Color.black);
					gc.fill(target);
					break;
				case PATINVERT:
					if (dc.brush != null && dc.brush.paint instanceof Color && dc.brush.style != BS_NULL)
						{
						gc.setPaint(dc.brush.paint);
						gc.setXORMode(Color.black);
						gc.fill(target);
						}
					break;
				default:
					known = (rop == PATCOPY);
					gc.dispose();
					fillDevice(target, dc.brush);
					return known;
				}
			gc.dispose();
			return true;
			}

		BufferedImage image = imageOf(bitmap);
		if (image == null)
			{
			gc.dispose();
			return false;
			}
		Rectangle2D src = (source == null) ? new Rectangle(0, 0, image.getWidth(), image.getHeight()) : source;
		if (xform != null && !xform.isIdentity())
			src = xform.createTransformedShape(src).getBounds2D();
		Rectangle part = src.getBounds().intersection(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
		if (part.isEmpty())
			{
			gc.dispose();
			return false;
			}
		image = image.getSubimage(part.x, part.y, part.width, part.height);
		if (rop == NOTSRCCOPY)
			image = inverted(image);
		else
			known = (rop == SRCCOPY);

		// the destination as drawn on the device: upright unless the world transform turns it
		AffineTransform place;
		if (t.getShearX() == 0 && t.getShearY() == 0)
			{
			Rectangle2D d = target.getBounds2D();
			place = AffineTransform.getTranslateInstance(d.getX(), d.getY());
			place.scale(d.getWidth() / src.getWidth(), d.getHeight() / src.getHeight());
			}
		else
			{
			place = new AffineTransform(t);
			place.translate(destination.x, destination.y);
			place.scale(destination.width / src.getWidth(), destination.height / src.getHeight());
			}
		place.translate(part.x - src.getX(), part.y - src.getY());
		if (background != null)
			{
			gc.setPaint(background);
			gc.fill(target);
			}
		gc.setRenderingHint(RenderingHints.KEY_INTERPOLATION, (dc.stretchMode == STRETCH_HALFTONE)
			? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		gc.drawImage(image, place, null);
		gc.dispose();
		return known;
		}

	/** The bitmap's pixels as an image, built once per bitmap; null without pixels. */
	private BufferedImage imageOf(DeviceIndependentBitmap bitmap)
		{
		if (bitmap == null || !bitmap.isValidBitmap() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0)
			return null;
		BufferedImage image = (BufferedImage) images.get(bitmap);
		if (image == null)
			{
			image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
			image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), bitmap.getPixelData(), 0, bitmap.getWidth());
			images.put(bitmap, image);
			}
		return image;
		}

	private static BufferedImage inverted(BufferedImage image)
		{
		BufferedImage inverted = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				inverted.setRGB(x, y, image.getRGB(x, y) ^ 0x00FFFFFF);
		return inverted;
		}

	// ---------------------------------------------------------------- clipping and regions

	public void intersectClipRect(Rectangle r)
		{
		combineClip(new Area(transform().createTransformedShape(r)), RGN_AND);
		}

	public void excludeClipRect(Rectangle r)
		{
		combineClip(new Area(transform().createTransformedShape(r)), RGN_DIFF);
		}

	/** Moves the clip by a logical offset. */
	public void offsetClipRegion(double dx, double dy)
		{
		if (dc.clip == null)
			return;
		Point2D d = transform().deltaTransform(new Point2D.Double(dx, dy), null);
		dc.clip.transform(AffineTransform.getTranslateInstance(d.getX(), d.getY()));
		}

	/** WMF SelectClipRgn: the region object becomes the clip; no region there removes the clip. */
	public void selectClipRegion(int regionIndex)
		{
		Object region = tableObject(regionIndex);
		if (region instanceof Area)
			combineClip(logicalArea((Area) region), RGN_COPY);
		else
			combineClip(null, RGN_COPY);
		}

	/**
	 * EMF ExtSelectClipRgn, the region in device units: RGN_AND 1, RGN_OR 2, RGN_XOR 3, RGN_DIFF 4,
	 * RGN_COPY 5. A null region with RGN_COPY removes the clip.
	 */
	public void setClipRegion(Area region, int mode)
		{
		combineClip(deviceArea(region), mode);
		}

	/** Fills the region with the brush at brushIndex (a table slot, or a stock object with bit 31). */
	public void fillRegion(int regionIndex, int brushIndex)
		{
		fillRegionArea(logicalArea(regionObject(regionIndex)), brushObject(brushIndex));
		}

	public void fillRegion(Area region, int brushIndex)
		{
		fillRegionArea(deviceArea(region), brushObject(brushIndex));
		}

	/** Paints a border width by height (logical units) inside the region with the brush. */
	public void frameRegion(int regionIndex, int brushIndex, int width, int height)
		{
		fillRegionArea(border(logicalArea(regionObject(regionIndex)), width, height), brushObject(brushIndex));
		}

	public void frameRegion(Area region, int brushIndex, int width, int height)
		{
		fillRegionArea(border(deviceArea(region), width, height), brushObject(brushIndex));
		}

	/** Fills the region with the selected brush. */
	public void paintRegion(int regionIndex)
		{
		fillRegionArea(logicalArea(regionObject(regionIndex)), dc.brush);
		}

	public void paintRegion(Area region)
		{
		fillRegionArea(deviceArea(region), dc.brush);
		}

	public void invertRegion(int regionIndex)
		{
		invert(logicalArea(regionObject(regionIndex)));
		}

	public void invertRegion(Area region)
		{
		invert(deviceArea(region));
		}

	private Area regionObject(int regionIndex)
		{
		Object region = tableObject(regionIndex);
		return (region instanceof Area) ? (Area) region : null;
		}

	private Brush brushObject(int brushIndex)
		{
		Object brush = tableObject(brushIndex);
		return (brush instanceof Brush) ? (Brush) brush : null;
		}

	/** A logical area (WMF region) in g's user space. */
	private Area logicalArea(Area area)
		{
		return (area == null) ? null : new Area(transform().createTransformedShape(area));
		}

	/** A device area (EMF region data) in g's user space. */
	private Area deviceArea(Area area)
		{
		return (area == null) ? null : new Area(outputTransform().createTransformedShape(area));
		}

	private void fillRegionArea(Area area, Brush brush)
		{
		if (area != null)
			fillDevice(area, brush);
		}

	private Area border(Area area, int width, int height)
		{
		if (area == null)
			return null;
		Point2D d = transform().deltaTransform(new Point2D.Double(width, height), null);
		double dx = Math.max(1, Math.abs(d.getX()));
		double dy = Math.max(1, Math.abs(d.getY()));
		Area inner = new Area(area);
		double[][] shifts = { { dx, 0 }, { -dx, 0 }, { 0, dy }, { 0, -dy } };
		for (int i = 0; i < shifts.length; i++)
			inner.intersect(area.createTransformedArea(AffineTransform.getTranslateInstance(shifts[ i ][ 0 ], shifts[ i ][ 1 ])));
		Area border = new Area(area);
		border.subtract(inner);
		return border;
		}

	private void invert(Area area)
		{
		if (area == null)
			return;
		Graphics2D gc = begin();
		gc.setPaint(Color.white);
		gc.setXORMode(Color.black);
		gc.fill(area);
		gc.dispose();
		}

	/** Combines an area (g's user space) with the clip; a null clip is the whole picture. */
	private boolean combineClip(Area area, int mode)
		{
		if (mode == RGN_COPY)
			{
			dc.clip = (area == null) ? null : new Area(area);
			return true;
			}
		if (area == null || mode < RGN_AND || mode > RGN_COPY)
			return false;
		Area clip = (dc.clip == null) ? new Area(EVERYWHERE) : dc.clip;
		if (mode == RGN_AND)
			clip.intersect(area);
		else if (mode == RGN_OR)
			clip.add(area);
		else if (mode == RGN_XOR)
			clip.exclusiveOr(area);
		else
			clip.subtract(area);
		dc.clip = clip;
		return true;
		}

	// ---------------------------------------------------------------- paths

	/** Starts collecting: until endPath, shapes, lines and text go into the path, nothing is painted. */
	public void beginPath()
		{
		path = new GeneralPath(windingRule());
		pathOpen = true;
		}

	public void endPath()
		{
		pathOpen = false;
		}

	public void closeFigure()
		{
		if (path != null && path.getCurrentPoint() != null)
			path.closePath();
		}

	/** Fills the path with the brush (by the poly-fill mode) and discards it. */
	public void fillPath()
		{
		if (takePath())
			fillDevice(path, dc.brush);
		path = null;
		}

	public void strokePath()
		{
		if (takePath())
			strokeDevice(path);
		path = null;
		}

	public void strokeAndFillPath()
		{
		if (takePath())
			{
			fillDevice(path, dc.brush);
			strokeDevice(path);
			}
		path = null;
		}

	/** Combines the path's area with the clip (RGN_AND .. RGN_COPY) and discards the path. */
	public boolean selectClipPath(int mode)
		{
		boolean done = takePath() && combineClip(new Area(path), mode);
		path = null;
		return done;
		}

	public void abortPath()
		{
		path = null;
		pathOpen = false;
		}

	/** Turns the path's curves into lines. */
	public void flattenPath()
		{
		if (path == null)
			return;
		GeneralPath flat = new GeneralPath(path.getWindingRule());
		flat.append(path.getPathIterator(null, 0.25), false);
		path = flat;
		}

	/** Replaces the path by the outline of its stroke with the current pen. */
	public void widenPath()
		{
		if (path == null || dc.pen == null)
			return;
		path = new GeneralPath(stroke(dc.pen).createStrokedShape(path));
		}

	/** A closed path is ready to be used; the poly-fill mode of now decides its holes. */
	private boolean takePath()
		{
		if (path == null || pathOpen)
			return false;
		path.setWindingRule(windingRule());
		return true;
		}
	}

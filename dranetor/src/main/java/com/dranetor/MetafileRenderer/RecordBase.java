/*
 * Base for metafile records. It keeps the record type, size and header size, plus a payload byte
 * array wrapped in a reader. readData fills the payload through setData, and subclass readRecord
 * methods then pull fields from it in sequence using the DataInput methods and the point,
 * rectangle, polygon, region and string helpers. Every payload read throws EOFException while no
 * payload is set. The static LE helpers instead assemble little-endian values byte by byte from
 * any DataInput.
 */
package com.dranetor.MetafileRenderer;

import com.dranetor.DIBitmap.DeviceIndependentBitmap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

abstract class RecordBase implements Record, com.dranetor.Utilities.BinaryReader, DataInput, com.dranetor.Utilities.SeekableInput
	{
	/**
	 * Starts true and is cleared only by the default readRecord.
	 */
	protected boolean isNew = true; 
	
	protected int type;
	/**
	 * Number of payload bytes that readData pulls from the stream.
	 */
	protected int size;
	/**
	 * Subtracted from stored offsets by readOffset.
	 */
	protected int headerSize;
	private byte[] data;
	private com.dranetor.Utilities.ByteArrayReader reader;
	protected Metafile embeddedMetafile;
	protected int position;

	protected RecordBase()
		{
		}
 
	/**
	 * Fallback for record types without their own parser. It marks the metafile as using an
	 * unimplemented command and adds the record name to the shared table, where a duplicate name
	 * changes nothing. It returns true so that reading goes on.
	 */
	protected boolean readRecord(Metafile metafile) 
		{
		isNew = false;
		metafile.markUnimplementedCommand();
		String recordName=this.getRecordName();
		if (!knownRecordNames.containsKey(recordName))
			knownRecordNames.put( recordName, recordName );
		return true;
		}

	protected RecordBase copy() 
		{
		// When createInstance yields null, the record itself is returned rather than a copy.
		RecordBase copy = createInstance();
		if (copy == null)
			return this;
		
		copy.type = type;
		copy.position = position;
		copy.size = size;
		copy.headerSize = headerSize;
		// The copy gets the same array reference, not a copy of the bytes, and setData builds a
		// separate reader over it.
		copy.setData(this.getData());
		return copy;
		}
	
	protected abstract String getRecordName();

	protected abstract RecordBase createInstance();
	
	public int getSize() 
		{
		return this.size;
		}
	
	protected byte[] getData() 
		{
		return this.data;
		}
	
	/**
	 * Closes and drops any old reader, ignoring close errors. Passing null leaves no reader, so
	 * every later payload read throws EOFException.
	 */
	protected void setData(byte[] data) 
		{
		if (this.reader != null) 
			{
			try 
				{
				this.reader.close();
				} 
			catch (IOException e1) { }
			this.reader = null;
			}
		this.data = data;
		if (this.data != null) 
			this.reader = new com.dranetor.Utilities.ByteArrayReader( this.data );
		}

	public int getCaseValue() 
		{
		return this.type;
		}

	public boolean render( RenderContext core ) 
		{
		return false;
		}

	public String toString() 
		{
		StringBuffer buffer = new StringBuffer();
		// Produces the form "Name (description)". It has an empty description unless describe is
		// overridden.
		buffer.append( this.getRecordName() ).append( " (" );
		
		buffer.append( this.describe() ).append( ')' );
		return buffer.toString();
		}

	public String describe() 
		{
		return "";
		}
	
	/**
	 * The default reads nothing and reports that no standard header was read.
	 */
	protected boolean readStandardHeader(DataInput data) throws IOException 
		{
		return false;
		}

	/**
	 * Reads exactly size bytes, and readFully throws if the stream is shorter. A size of zero or
	 * less leaves any earlier payload in place.
	 */
	protected void readData(DataInput data) throws IOException 
		{
		if (this.size > 0) 
			{
			byte[] bytes = new byte[ this.size ];
			data.readFully(bytes, 0, this.size);
			this.setData(bytes);
			}
		}
	
	/**
	 * The low 32 bits are read unsigned and the high 32 bits signed, so the sign comes only from
	 * the last byte. For example, bytes 01 00 00 00 00 00 00 00 give 1.
	 */
	protected static long readLongLE(DataInput data) throws IOException 
		{
		long first = readUnsignedIntLE(data);
		return first + ((long) readIntLE( data ) << 32);
		}
	
	/**
	 * The long result keeps values above the int range. For example, bytes FF FF FF FF give 65535
	 * + (65535 << 16) = 4294967295.
	 */
	protected static long readUnsignedIntLE(DataInput data) throws IOException 
		{
		long first = readUnsignedShortLE( data );
		return
			first + 
			((long) readUnsignedShortLE( data ) << 16);
		}
	
	/**
	 * Because the high half is signed, the result is sign-extended. For example, bytes FF FF FF FF
	 * give 65535 + (-1 << 16) = -1.
	 */
	protected static int readIntLE(DataInput data) throws IOException 
		{
		int first = readUnsignedShortLE( data );
		return
			first + (readSignedShortLE( data ) << 16);
		}
	/**
	 * Low byte first: bytes 34 12 give 0x1234.
	 */
	protected static int readUnsignedShortLE(DataInput data) throws IOException 
		{
		int first = readUnsignedByteLE( data );
		return
			first + (readUnsignedByteLE( data ) << 8);
		}
	
	/**
	 * For example, bytes FF FF give 255 + (-1 << 8) = -1.
	 */
	protected static int readSignedShortLE(DataInput data) throws IOException 
		{
		int first = readUnsignedByteLE( data );
		return
			first + (readSignedByteLE( data ) << 8);
		}
	
	protected static int readUnsignedByteLE(DataInput data) throws IOException 
		{
		return data.readUnsignedByte();
		}
	
	protected static int readSignedByteLE(DataInput data) throws IOException 
		{
		return data.readByte();
		}

	/**
	 * Like every payload read below, this throws EOFException when no payload has been set;
	 * otherwise it delegates to the reader.
	 */
	public long readUnsignedInt() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readUnsignedInt();
		}
	
	public long readInt64() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readInt64();
		}
	
	public int readInt32() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readInt32();
		}
	
	public int readUInt16() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readUInt16();
		}
	
	public int readInt16() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readInt16();
		}
	
	public int readUInt8() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readUInt8();
		}
	
	public int readRawByte() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readRawByte();
		}
	
	/**
	 * Once a payload exists, this always throws. readLine and readUTF behave the same way.
	 */
	public boolean readBoolean() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		throw new IOException("'DataInput.readBoolean' not implemented.");
		}
	
	public byte readByte() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readByte();
		}
	
	public char readChar() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readChar();
		}
	
	public double readDouble() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readDouble();
		}
	
	public float readFloat() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readFloat();
		}
	
	public void readFully(byte[] array) throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		this.reader.readFully(array);
		}
	
	public void readFully(byte[] array, int position, int length) throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		this.reader.readFully(array, position, length);
		}
	
	public int readInt() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readInt();
		}
	
	public String readLine() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		throw new IOException("'DataInput.readLine' not implemented.");
		}
	
	public long readLong() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readLong();
		}
	
	public short readShort() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readShort();
		}
	
	public int readUnsignedByte() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readUnsignedByte();
		}
	
	public int readUnsignedShort() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.readUnsignedShort();
		}
	
	public String readUTF() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		throw new IOException("'DataInput.readUTF' not implemented.");
		}
	
	public int skipBytes(int bytes) throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.skipBytes(bytes);
		}
	
	public int getCurByteN() throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		return this.reader.getCurByteN();
		}
	
	public void seek(int position) throws IOException 
		{
		if (this.reader == null)
			throw new EOFException();
		this.reader.seek(position);
		}

	/**
	 * Consumes four bytes of payload and returns that value relative to headerSize.
	 */
	protected int readOffset() throws IOException 
		{
		// For example, a stored 40 with headerSize 12 yields 28.
		return this.readInt32() - this.headerSize;
		}
	
	/**
	 * Always consumes count chars but keeps only those before the first zero. For example, A, B,
	 * 0, C gives "AB".
	 */
	protected String readChars(int count) throws IOException 
		{
		StringBuffer text = new StringBuffer(count);
		boolean crossedZero = false;
		for (int i = 0; i < count; i++) 
			{
			char ch = this.readChar();
			if (ch == 0) 
				crossedZero = true;
			if (crossedZero == false) 
				text.append(ch);
			}
		return text.toString();
		}

	/**
	 * Always consumes count bytes. length stops at the first zero byte, and every byte after it is
	 * stored as zero. For example, 'H', 'i', 0, 'x' decodes as "Hi". Decoding uses windows-1252
	 * and falls back to ISO-8859-1 if that charset is unsupported.
	 */
	protected String readAnsiString(int count) throws IOException 
		{
		byte[] bytes = new byte[ count ];
		boolean crossedZero = false;
		int length = count;
		for (int i = 0; i < count; i++) 
			{
			byte ch = (byte) this.readUInt8();
			if ((ch == 0) && !crossedZero) 
				{
				crossedZero = true;
				length = i;
				}
			bytes[i] = (crossedZero) ? (byte) 0 : ch;
			}
		String string = null;
		try 
			{
			string = new String( bytes, 0, length, "windows-1252" );
			} 
		catch (UnsupportedEncodingException ex) 
			{
			string = new String( bytes, 0, length, "ISO-8859-1" );
			}
		return string;
		}

	/**
	 * Bytes are read in red, green, blue order, and alpha is left at its default.
	 */
	protected Color readColor() throws IOException 
		{
		int red = this.readUInt8();
		int green = this.readUInt8();
		int blue = this.readUInt8();
		// the fourth byte is read and ignored
		this.readUInt8();
		return new Color( red, green, blue );
		}

	/**
	 * Two 32-bit values, x before y.
	 */
	protected Point readPoint() throws IOException 
		{
		int x = this.readInt32();
		int y = this.readInt32();
		return new Point(x, y);
		}

	protected Point readPointXY() throws IOException 
		{
		int x = this.readInt16();
		int y = this.readInt16();
		return new Point(x, y);
		}

	/**
	 * The stored order is y before x, the reverse of readPointXY.
	 */
	protected Point readPointYX() throws IOException 
		{
		int y = this.readInt16();
		int x = this.readInt16();
		return new Point(x, y);
		}

	protected Dimension readDimension() throws IOException 
		{
		int width = this.readInt32();
		int height = this.readInt32();
		return new Dimension(width, height);
		}

	protected Dimension readDimensionXY() throws IOException 
		{
		int width = this.readInt16();
		int height = this.readInt16();
		return new Dimension(width, height);
		}

	/**
	 * The stored order is height before width, the reverse of readDimensionXY.
	 */
	protected Dimension readDimensionYX() throws IOException 
		{
		int height = this.readInt16();
		int width = this.readInt16();
		return new Dimension(width, height);
		}

	/**
	 * The edges are stored as left, top, right, bottom, and the width and height are their
	 * differences. makeRectangle then normalizes them. For example, 10, 20, 4, 30 gives width -6,
	 * which becomes left 4 and width 6, with height 10.
	 */
	protected Rectangle readRectangle() throws IOException 
		{
		int left = this.readInt32();
		int top = this.readInt32();
		int width = this.readInt32() - left;
		int height = this.readInt32() - top;
		return this.makeRectangle(left, top, width, height);
		}

	protected Rectangle readRectangleShort() throws IOException 
		{
		int left = this.readInt16();
		int top = this.readInt16();
		int width = this.readInt16() - left;
		int height = this.readInt16() - top;
		return this.makeRectangle(left, top, width, height);
		}

	/**
	 * The same edges are stored in reverse order: bottom, right, top, left.
	 */
	protected Rectangle readRectangleReversed() throws IOException 
		{
		int bottom = this.readInt16();
		int right = this.readInt16();
		int top = this.readInt16();
		int left = this.readInt16();
		return this.makeRectangle(left, top, (right - left), (bottom - top));
		}

	/**
	 * Negative extents are flipped so the origin is the smaller coordinate. For example, left 10
	 * with width -6 becomes left 4 with width 6.
	 */
	protected Rectangle makeRectangle(int left0, int top0, int width0, int height0) 
		{
		int left = left0;

		int top = top0;

		int width = width0;

		int height = height0;

		if (width < 0) 
			{
			width = -width;
			left -= width;
			}
		if (height < 0) 
			{
			height = -height;
			top -= height;
			}
		return new Rectangle(left, top, width, height);
		}

	protected Polygon readPolygon(int count, boolean close) throws IOException 
		{
		// Each point takes eight bytes, two 32-bit coordinates.
		this.checkCount( count, 8 );
		// One spare slot lets closePolygon append the first vertex without reallocating.
		int[] x = new int[count + 1];
		int[] y = new int[count + 1];
		for (int i = 0; i < count; i++) 
			{
			x[i] = this.readInt32();
			y[i] = this.readInt32();
			}
		if (close) 
			return this.closePolygon( x, y, count );
		else 
			return new Polygon( x, y, count );
		}

	protected Polygon readPolygonShort(int count, boolean close) throws IOException 
		{
		// Each point takes four bytes, two 16-bit coordinates.
		this.checkCount( count, 4 );
		int[] x = new int[count + 1];
		int[] y = new int[count + 1];
		for (int i = 0; i < count; i++) 
			{
			x[i] = this.readInt16();
			y[i] = this.readInt16();
			}
		if (close) 
			return this.closePolygon( x, y, count );
		else 
			return new Polygon( x, y, count );
		}

	/**
	 * Checks against the whole payload length, not the bytes remaining. For example, a 100-byte
	 * payload allows at most 12 eight-byte points. A negative count is always rejected.
	 */
	private void checkCount(int count, int bytesPerItem) throws IOException 
		{
		int available = (this.data == null) ? 0 : this.data.length;
		if (count < 0 || count > available / bytesPerItem)
			throw new IOException( "Invalid count: " + count );
		}

	/**
	 * Appends the first vertex only when there are more than two points and the last one differs
	 * from the first. The arrays must therefore have room for count + 1. For example, (0,0),
	 * (5,0), (0,5) becomes four points ending at (0,0).
	 */
	protected Polygon closePolygon(int[] x, int[] y, int count) 
		{
		int length = count;
		if ((length > 2) && ((x[length - 1] != x[0]) || (y[length - 1] != y[0]))) 
			{
			x[ length ] = x[ 0 ];
			y[ length ] = y[ 0 ];
			length += 1;
			}
		return new Polygon(x, y, length);
		}

	protected Area readRegion() throws IOException 
		{
		// leading header values are skipped
		this.readInt32();
		this.readInt32();
		int count = this.readInt32();
		this.readInt32();
		// The bounding rectangle is read and discarded; the region is built only from the listed
		// rectangles.
		this.readRectangle();

		Area area = null;

		// A count of zero or less returns null rather than an empty Area.
		if (count > 0) 
			{
			area = new Area(this.readRectangle());
			for (int i = 1; i < count; i++) 
				{
				area.add(new Area(this.readRectangle()));
				}
			}
		return area;
		}
	
	protected Area readRegionRects() throws IOException
		{
		// A first value below 24 yields null, and no more of the payload is read.
		if (this.readUInt16() - 12 < 12)
			return null;
		
		int count = this.readUInt16();
		
		this.readUInt16();
		this.readRectangleShort();
		
		Area rects = null;
		
		for (int iBand = 0; iBand < count; iBand++)
		{
			// rectsCount
			int rectsCount = this.readUInt16();
			// Y breaks
			int top = this.readInt16();
			int height = this.readInt16() - top;
			
			// The loop steps by two, so rectsCount counts x edges rather than rectangles. For
			// example, 4 edges make 2 rectangles that share the band's top and height.
			for (int i = 0; i < rectsCount; i+=2)
			{
				// X breaks
				int left = this.readInt16();
				int width = this.readInt16() - left;
				
				Rectangle rect = new Rectangle(left, top, width, height);
				
				if (rects == null)
				{
					rects = new Area(rect);
				}
				else
				{
					rects.add(new Area(rect));
				}
			}
			
			// end of band
			this.readUInt16();
		}

		// Null when no band contains any rectangles.
		return rects;
		}
	
	protected AffineTransform readTransform() throws IOException 
		{
		float scaleX  	  = this.readFloat();
		float shearY 	  = this.readFloat();
		float shearX 	  = this.readFloat();
		float scaleY 	  = this.readFloat();
		float translateX  = this.readFloat();
		float translateY  = this.readFloat();
		// The floats are stored in the same order as AffineTransform's constructor takes them:
		// m00, m10, m01, m11, m02, m12.
		return new AffineTransform( scaleX, shearY, shearX, scaleY, translateX, translateY );
		}

	public DeviceIndependentBitmap readBitmap(int infoOffset,int bitsOffset)throws IOException 
		{
		// The bitmap reads through this record's shared reader at the given payload offsets.
		return new DeviceIndependentBitmap( this.reader, infoOffset, bitsOffset );
		}

	public DeviceIndependentBitmap readBitmapRegion( int infoOffset, int infoHeaderSize, int bitsOffset, int paletteOffset )
		   throws IOException 
		{
		return new DeviceIndependentBitmap( this.reader, infoOffset, infoHeaderSize, bitsOffset, paletteOffset );
		}
	
	/**
	 * Returns the angle of position around the rectangle's center in degrees, from 0 up to but not
	 * including 360. x is scaled by height over width so an ellipse behaves like a circle, and dy
	 * is negated because y grows downward. For example, with rect (0,0,100,50), the point (100,25)
	 * gives 0 and the point (50,0) gives 90.
	 */
	protected double angleOf( Rectangle rect, Point position ) 
		{
		double cx = rect.x + ((double) rect.width / 2d);
		double cy = rect.y + ((double) rect.height / 2d);
		double dx = position.x - cx;
		double dy = position.y - cy;
		double theta = Math.atan2( -dy, dx * ((double) rect.height / rect.width) );
		if (theta < 0d)
			theta += (2 * Math.PI);
		theta = (theta * 360) / (2 * Math.PI);
		return theta;
		}
	
	/**
	 * Shared by all records. Only the default readRecord adds to it, mapping each name to itself.
	 */
	private static Hashtable knownRecordNames = new Hashtable();
}

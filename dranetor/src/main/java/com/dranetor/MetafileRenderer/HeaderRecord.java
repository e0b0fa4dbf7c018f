/*
 * Reads an EMF header and stores its frame, bounds, resolution and object count in the metafile.
 * The frame comes in hundredths of a millimetre and is scaled to pixels using the reference device
 * size. It is then widened so it is never smaller than the bounds. Rendering draws nothing.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

class HeaderRecord extends EmfRecord {
  protected Rectangle frameRect;
  protected Rectangle boundsRect;

  protected boolean readRecord(Metafile mf) {
    try {
      boundsRect = readRectangle();
      Rectangle frameHimetric = readRectangle();
      // These four ints are read only to move the stream forward.
      readInt();
      readInt();
      readInt();
      readInt();
      int nObjects = readUInt16();
      readUInt16();
      int descriptionLength = readInt();
      int descriptionOffset = readOffset();
      readInt();
      Dimension devicePixels = readDimension(); // reference device size in pixels
      Dimension deviceMillimeters = readDimension(); // reference device size in millimeters
      // convert the frame rectangle from 1/100th of a millimeter into device units
      float xmul = (float)devicePixels.width*25.4f/(float)deviceMillimeters.width;
      float ymul = (float)devicePixels.height*25.4f/(float)deviceMillimeters.height;
      frameRect = new Rectangle(
       Math.round(frameHimetric.x*xmul/2540.f),
       Math.round(frameHimetric.y*ymul/2540.f),
       Math.round(frameHimetric.width*xmul/2540.f),
       Math.round(frameHimetric.height*ymul/2540.f));
      // check the computed frame rectangle
      if (frameRect.x > boundsRect.x) {
        // Moving the left edge out to the bounds' x also widens the frame by the same amount, so
        // its right edge stays put: x 12 with width 100 and bounds x 10 becomes x 10 with width
        // 102.
        int d = frameRect.x-boundsRect.x;
        frameRect.x = boundsRect.x;
        frameRect.width += d;
      }
      if (frameRect.y > boundsRect.y) {
        int d = frameRect.y-boundsRect.y;
        frameRect.y = boundsRect.y;
        frameRect.height += d;
      }
      // Only sizes are compared here, so a frame that is narrower than the bounds is raised to the
      // bounds' width.
      if (frameRect.width < boundsRect.width)
        frameRect.width = boundsRect.width;
      if (frameRect.height < boundsRect.height)
        frameRect.height = boundsRect.height;
      // The metafile is updated before the optional fields and the description are read, so these
      // values stay set even if a later read fails and false is returned.
      mf.setFrame(frameRect);
      mf.setBounds(boundsRect);
      // Stores the rounded pixels-per-inch factors, which is 81 in the example above.
      mf.setResolution(new Dimension(Math.round(xmul), Math.round(ymul)));
      mf.setMaxNObjects(nObjects);
      // these fields may be missing; a short read is ignored
      try {
        readInt();
        readOffset();
        readInt();
      }
      catch (IOException e) {
      }
      // description
      if (descriptionLength > 0) {
        seek(descriptionOffset);
        String appName = readChars(descriptionLength);
        // Offsets advance two bytes per character. With a 5-character first string, the second
        // read starts 12 bytes past descriptionOffset and asks for descriptionLength - 6
        // characters. Both strings are read and then discarded.
        seek(descriptionOffset+2*(appName.length()+1));
        readChars(descriptionLength-appName.length()-1);
      }
    }
    catch (IOException e) {
      return false;
    }
    return true;
  }

  /**
   * The header's content reaches the metafile while it is read, so there is nothing left to draw
   * here.
   */
  public boolean render(RenderContext rc) {
    return true;
  }
}

/*
 * Draws text that subclasses fill in, at its position and with its options and bounds. The three
 * trailing drawText arguments are fixed at 1, 1.0f and 1.0f. describe prints the quoted text, then
 * the position and the options.
 */
package com.dranetor.MetafileRenderer;

import java.awt.Point;
import java.awt.Rectangle;

class TextRecord extends WmfRecord
{
  protected String text;
  protected Point position;
  protected int textOptions;
  protected Rectangle bounds;
  
  public boolean render(RenderContext rc) {
    rc.drawText(text, position, textOptions, bounds, 1, 1.0f, 1.0f);
    return true;
  }
  
  public String describe() {
    StringBuffer sb = new StringBuffer();
    
    sb.append("\"").append(text).append("\", ");
    sb.append(position).append(", ");
    sb.append(textOptions);

    return sb.toString();
  }
}

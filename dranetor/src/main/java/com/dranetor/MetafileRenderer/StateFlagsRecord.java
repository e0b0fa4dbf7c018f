/*
 * Reads an unsigned 16-bit flags value and passes it to setTextAlign when rendered. Reading always
 * succeeds, but a value with bit 0x0100 set marks the metafile as using an unimplemented command.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class StateFlagsRecord extends WmfRecord {
  protected int flags;
  
  protected boolean readRecord(Metafile mf) {
    try {
      flags = readUInt16();
    }
    catch (IOException e) {
      return false;
    }
    if ((flags & 0x0100) != 0)
      mf.markUnimplementedCommand();
    
    return true;
  }
  
  public boolean render(RenderContext rc) {
    return rc.setTextAlign(flags);
  }
  
  public String describe() {
    StringBuffer sb = new StringBuffer();
    
    sb.append(flags);
    
    return sb.toString();
  }
}

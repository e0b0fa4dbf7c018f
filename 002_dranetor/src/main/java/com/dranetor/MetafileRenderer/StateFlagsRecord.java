package com.dranetor.MetafileRenderer;

import java.io.IOException;

class StateFlagsRecord extends WmfRecord {
  protected int flags;
  
  protected boolean read(Metafile mf) {
    try {
      // Word-sized counterpart of ClipFlagsRecord: bit 0x0100 marks the command unimplemented, but
      // read still returns true.
      flags = readWord();
    }
    catch (IOException e) {
      return false;
    }
    if ((flags & 0x0100) != 0)
      mf.markUnimplementedCommand();
    
    return true;
  }
  
  public boolean draw(RenderContext rc) {
    return rc.setMode(flags);
  }
  
  public String describe() {
    StringBuffer sb = new StringBuffer();
    
    sb.append(flags);
    
    return sb.toString();
  }
}

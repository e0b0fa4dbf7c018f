/*
 * Reads one 32-bit flags value and passes it to setTextAlign when rendered.
 */
package com.dranetor.MetafileRenderer;

import java.io.IOException;

class ClipFlagsRecord extends EmfRecord
{
  protected int flags;

  protected boolean readRecord(Metafile mf) {
    try {
      flags = readInt();
    }
    catch (IOException e) {
      return false;
    }
    // Reading still succeeds, but a value with bit 0x0100 set marks the metafile as using an
    // unimplemented command.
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

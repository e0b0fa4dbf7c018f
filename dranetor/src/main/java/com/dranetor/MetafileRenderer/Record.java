package com.dranetor.MetafileRenderer;

/** Interface for a scanned but not yet rendered WMF or EMF record. */
interface Record {

    /**
     * Used together with render() by the code that scans and later draws the records.
     */
    int getCaseValue();
    /**
     * Some implementations return true no matter what the context does.
     */
    boolean render(RenderContext context);
}

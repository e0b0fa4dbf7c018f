package com.dranetor.MetafileRenderer;

/**
 * EMF CreateMonoBrush: the same layout as CreateDIBPatternBrushPt, with a 1-bit DIB whose two
 * colours come from its own colour table.
 */
class CreateMonoBrushRecord extends DibBrushRecord
{
}

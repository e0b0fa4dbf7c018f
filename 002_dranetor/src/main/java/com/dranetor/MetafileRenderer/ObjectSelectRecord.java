package com.dranetor.MetafileRenderer;

/**
 * Selects the inherited selectedObject on the canvas when rendered.
 */
class ObjectSelectRecord extends ObjectRecordBase
{
  public boolean render(RenderContext canvas)
  {
    canvas.selectObject(selectedObject);
    return true;
  }
}

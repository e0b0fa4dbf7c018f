package com.dranetor.MetafileRenderer;

/** EMF Arc: the arc's outline only, in the current arc direction. */
class ArcOutlineRecord extends ArcRecord2
{
    public boolean render(RenderContext rendercontext)
    {
        rendercontext.drawArc(bounds, startAngle, sweepAngle, true, false);
        return true;
    }
}

package com.dranetor.MetafileRenderer;

/** EMF Pie: the wedge is filled with the brush, then outlined with the pen. */
class PieRecord extends ArcRecord2
{
    public boolean render(RenderContext rendercontext)
    {
        rendercontext.fillPie(bounds, startAngle, sweepAngle, true);
        rendercontext.drawPie(bounds, startAngle, sweepAngle, true);
        return true;
    }
}

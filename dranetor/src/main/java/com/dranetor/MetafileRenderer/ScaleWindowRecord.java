/*
 * Scales the viewport extent by the ratios xNum/xDenom and yNum/yDenom, computed in double.
 */
package com.dranetor.MetafileRenderer;

class ScaleWindowRecord extends ScaleRecord 
	{
	public boolean render(RenderContext core) 
		{
		core.scaleViewportExtent(((double) this.xNum / xDenom), ((double) this.yNum / this.yDenom) );
		return true;
		}
	}

package com.dranetor.MetafileRenderer;

class ScaleWindowRecord extends ScaleRecord 
	{
	public boolean render(Graphics2DRenderer core) 
		{
		// Double division keeps fractions, so 1/2 scales by 0.5 rather than 0.
		core.scale(((double) this.xNum / xDenom), ((double) this.yNum / this.yDenom) );
		return true;
		}
	}

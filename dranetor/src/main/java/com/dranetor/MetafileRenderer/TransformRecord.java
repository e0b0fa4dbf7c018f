/*
 * Reads an affine transform and, on render, installs it as the context's world transform. A false
 * from the context fails the render, while a truncated record fails the read and leaves transform
 * null.
 */
package com.dranetor.MetafileRenderer;

import java.awt.geom.AffineTransform;
import java.io.IOException;

class TransformRecord extends EmfRecord
{
	protected AffineTransform transform;

	protected boolean readRecord(Metafile metafile)
	{
		try {
            transform = readTransform();
        }
        catch (IOException e) {
            return false;
        }
		return true;
	}

	public boolean render(RenderContext context)
    {
        if (!context.setWorldTransform(transform)) {
            return false;
        }

        return true;
    }

	public String describe()
	{
		StringBuffer sb = new StringBuffer();

		sb.append(transform);

		return sb.toString();
	}
}

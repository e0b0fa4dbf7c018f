/*
 * Checks that Environment treats the Graphics of an in-memory BufferedImage as Graphics2D but not
 * as printer graphics.
 */
package com.dranetor.Utilities;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class EnvironmentTest
{
    @Test
    public void graphicsOfAnImageIsGraphics2DAndNotAPrinter()
    {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        assertTrue(Environment.isGraphics2D(image.getGraphics()));
        assertFalse(Environment.isPrinterGraphics(image.getGraphics()));
    }
}

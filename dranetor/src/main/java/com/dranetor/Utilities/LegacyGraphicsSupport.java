package com.dranetor.Utilities;

import java.awt.Graphics;
import java.awt.PrintGraphics;

/** Graphics details on a JVM without Java 2D: no Graphics is a Graphics2D. */
public class LegacyGraphicsSupport extends Environment.GraphicsSupport {
    public boolean isPrinterGraphics2(Graphics gc) {
        return gc instanceof PrintGraphics;
    }
}

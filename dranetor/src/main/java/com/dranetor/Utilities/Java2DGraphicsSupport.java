package com.dranetor.Utilities;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.PrintGraphics;
import java.awt.print.PrinterGraphics;

/** Graphics details on a JVM with Java 2D. */
public class Java2DGraphicsSupport extends Environment.GraphicsSupport {
    public boolean isGraphics2D2(Graphics gc) {
        return gc instanceof Graphics2D;
    }
    /** A PrintGraphics, a PrinterGraphics, or a Graphics2D whose device is a printer. */
    public boolean isPrinterGraphics2(Graphics gc) {
        return gc instanceof PrintGraphics || gc instanceof PrinterGraphics ||
            (gc instanceof Graphics2D &&
            ((Graphics2D) gc).getDeviceConfiguration().getDevice().getType() == GraphicsDevice.TYPE_PRINTER);
    }
}

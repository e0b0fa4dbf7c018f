package com.dranetor.Utilities;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Information about the current JVM. */
public class Environment {
    /**
     * Cached results of canPrint, canShowFileDialog and canWriteFile. Null means not yet checked,
     * and being public they can be preset or reset from outside.
     */
    public static Boolean bCanPrint = null;
    public static Boolean bCanShowFileDialog = null;
    public static Boolean bCanWriteFile = null;

    public Environment() {
    }
    /** Indicates that vertical-scroll buttons don't scroll the window by a line. */
    public static boolean doesNotScrollByALine() {
        // Exact match: only version 1.0.2 from these two vendors counts, not other 1.0 releases.
        return (System.getProperty("java.vendor").equals("Microsoft Corp.") &&
            System.getProperty("java.version").equals("1.0.2")) ||
            (System.getProperty("java.vendor").equals("Sun Microsystems Inc.") &&
            System.getProperty("java.version").equals("1.0.2"));
    }
    /** Indicates that getMinimum() and getMaximum() ignore the visible part */
    public static boolean scrollRangeExcludesVisiblePart() {
        // Any 1.0 JVM counts, and also version 1.1 exactly from Microsoft or Netscape.
        return isJava10x() ||
            (System.getProperty("java.vendor").equals("Microsoft Corp.") &&
            System.getProperty("java.version").equals("1.1")) ||
            (System.getProperty("java.vendor").equals("Netscape Communications Corporation") &&
            System.getProperty("java.version").equals("1.1"));
    }
    /** Indicates a problem with updating a scrollbar. */
    public static boolean doesNotUpdateScrollBar() {
        // Prefix match, so 1.1.3 and any longer version string starting with it counts.
        return System.getProperty("java.vendor").equals("Sun Microsystems Inc.") &&
                System.getProperty("java.version").startsWith("1.1.3");
    }
    /** Indicates that garbage collection cannot be forced on Netscape's Java 1.0.x. */
    public static boolean cannotCollectGarbage() {
        // Needs both Netscape and a 1.0 version; Netscape 1.1 returns false.
        return (System.getProperty("java.vendor").equals("Netscape Communications Corporation") &&
            isJava10x());
    }
    /** Indicates a print page resolution problem on older Sun and Netscape JVMs. */
    public static boolean hasPrintPageResolutionBug() {
        // The comparison is lexical on the version string: "1.1.5" and "1.0.2" match, while "1.2"
        // does not.
        return (System.getProperty("java.vendor").equals("Sun Microsystems Inc.") &&
                System.getProperty("java.version").compareTo("1.1.5") <= 0) ||
            (System.getProperty("java.vendor").equals("Netscape Communications Corporation") &&
            System.getProperty("java.version").compareTo("1.1.5") <= 0);
    }
    /** Indicates that Sun's JRE 1.2 (and later) require an explicit font enumeration. */
    public static boolean needsFontsEnumeratedExplicitly() {
        // Lexical comparison: "1.2" and "1.3.1" match, while "1.1.8" does not.
        return System.getProperty("java.vendor").equals("Sun Microsystems Inc.") &&
            System.getProperty("java.version").compareTo("1.2") >= 0;
    }
    /** Indicates that Sun's and Netscape's JVMs have an overhead when creating a Font object. */
    public static boolean hasOverheadCreatingFontObject() {
        // Checks the vendor only, so any version from these two counts.
        return System.getProperty("java.vendor").equals("Netscape Communications Corporation") ||
            System.getProperty("java.vendor").equals("Sun Microsystems Inc.");
    }
    /** Indicates that printing adds a margin on this JVM. */
    public static boolean printingAddsMargin() {
        // True for every vendor except Symantec, but for Sun only when the version starts with
        // 1.2.
        return !System.getProperty("java.vendor").equals("Symantec Corporation")
            && (!System.getProperty("java.vendor").equals("Sun Microsystems Inc.") ||
                System.getProperty("java.version").startsWith("1.2"));
    }
    /** Indicates that Microsoft's JVMs on x86 cannot do scaled drawing while printing. */
    public static boolean cannotDoScaledDrawingDuringPrinting() {
        // os.arch x86 is the only hardware test here.
        return System.getProperty("java.vendor").equals("Microsoft Corp.") &&
            System.getProperty("os.arch").equals("x86");
    }
    /** Indicates that Java 1.2 (and later) and Apple's JVM do not reliably support POST. */
    public static boolean canReliablyPostData() {
        // Returns true only for versions lexically below "1.2" from vendors other than Apple.
        if (System.getProperty("java.version").compareTo("1.2") >= 0) {
            return false;
        }
        if (System.getProperty("java.vendor").equals("Apple Computer, Inc.")) {
            return false;
        }
        return true;
    }
    /** Indicates that Apple's JVM before 1.3 does not return response header fields reliably. */
    public static boolean canReliablyGetResponseHeaderFields() {
        // True for any non-Apple vendor, and for Apple from "1.3" upward in lexical order.
        return !System.getProperty("java.vendor").equals("Apple Computer, Inc.") ||
            System.getProperty("java.version").compareTo("1.3") >= 0;
    }
    /** Indicates that Netscape does not support getResources and similar methods */
    public static boolean cannotGetResources() {
        return System.getProperty("java.vendor").equals("Netscape Communications Corporation");
    }
    public static boolean isJava10x() {
        // Prefix test, so "1.0" and "1.0.2" both match.
        return System.getProperty("java.version").startsWith("1.0");
    }
    public static boolean isAWT10x() {
        String version = System.getProperty("java.version");
        // Any 1.0 JVM counts, plus Netscape on any non-x86 arch, or on x86 only at versions 1.1,
        // 1.1.1 or 1.1.2.
        return isJava10x() ||
            (System.getProperty("java.vendor").equals("Netscape Communications Corporation")
            && (!System.getProperty("os.arch").equals("x86") ||
                version.equals("1.1") || version.equals("1.1.1") || version.equals("1.1.2")));
    }
    public static boolean hasJava2D() {
        // Everything not starting with 1.0 or 1.1 counts, including every later version.
        return !System.getProperty("java.version").startsWith("1.0") &&
            !System.getProperty("java.version").startsWith("1.1");
    }
    /** Indicates that Java 2D drawing on 1.2 should be anti-aliased, except on printers. */
    public static boolean java2DShouldAntiAliasEverything(Graphics gc) {
        // Applies only when the version starts with 1.2, and never to printer Graphics.
        return System.getProperty("java.version").startsWith("1.2") && !isPrinterGraphics(gc);
    }
    /** Indicates whether Java 2D can do text anti-aliasing, which is not the case on 1.2 and 1.3. */
    public static boolean java2DCanAntiAliasText() {
        // Only versions starting with 1.2 or 1.3 return false; 1.0 and 1.1 return true.
        return !System.getProperty("java.version").startsWith("1.2") &&
            !System.getProperty("java.version").startsWith("1.3");
    }
    /** Attempts to determine whether this is a Windows platform. */
    public static boolean isWindows() {
        // Windows is inferred only from os.arch, so every x86 system returns true.
        return System.getProperty("os.arch").equals("x86");
    }
    /**
     * Tries to determine whether the security manager will allow printing.
     * Tries a series of browser-specific techniques.
     */
    public static boolean canPrint() {
        // The first outcome is cached, so later calls never probe again.
        if (bCanPrint != null) {
            return bCanPrint.booleanValue();
        } else if (isAWT10x()) {
            bCanPrint = new Boolean(false);
            System.err.println("No printing in Java 1.0.");
            return false;
        } else if (System.getProperty("java.vendor").equals(
                           "Netscape Communications Corporation")) {
            try {
                // Ask Netscape for the print job privilege.
                Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
                Method enablePrivilege =
                    privilegeManager.getMethod("enablePrivilege", String.class);
                enablePrivilege.invoke(null, "UniversalPrintJobAccess");
                bCanPrint = new Boolean(true);
                return true;
            } catch (java.lang.ThreadDeath tde) {
                // re-throw exception
                throw tde;
            } catch (Throwable e) {
                // never cause any exceptions to be thrown
                bCanPrint = new Boolean(false);
                System.err.println("Printing not allowed by " +
                                   "browser or user.");
                return false;
            }
        } else if (System.getProperty("java.vendor").equals("Microsoft Corp.")) {
            try {
                // The Microsoft security classes are found by reflection; any failure while
                // asserting PRINTING caches false.
                Class permissionId = Class.forName("com.ms.security.PermissionID");
                Field permissionFld = permissionId.getField("PRINTING");
                Object permission = permissionFld.get(null);
                Class policyEngine = Class.forName("com.ms.security.PolicyEngine");
                Method assertPermission = policyEngine.getMethod("assertPermission", new Class[] {permissionId} );
                assertPermission.invoke(null, new Object[] {permission} );
                bCanPrint = new Boolean(true);
                return true;
            }
            catch (java.lang.ThreadDeath tde) {
                // ThreadDeath is rethrown so a stopped thread still ends; every other Throwable
                // becomes false.
                throw tde;
            }
            catch(Throwable e) {
                // Never cause any exceptions to be thrown.
                bCanPrint = new Boolean(false);
                System.err.println("Printing not allowed by browser or user.");
                return false;
            }
        } else {
            SecurityManager sm = System.getSecurityManager();
            // Without a security manager nothing restricts printing, so true is cached.
            if (sm == null) {
                bCanPrint = new Boolean(true);
                return true;
            }
            try {
                // checkPrintJobAccess throws when access is denied, and the catch turns that into
                // a cached false.
                sm.checkPrintJobAccess();
                bCanPrint = new Boolean(true);
                return true;
            } catch (java.lang.ThreadDeath tde) {
                // re-throw exception
                throw tde;
            } catch (Throwable e) {
                // never cause any exceptions to be thrown
                bCanPrint = new Boolean(false);
                System.err.println("Printing not allowed by security " +
                                   "manager.");
                return false;
            }
        }
    }
    public static boolean canShowFileDialog(Frame frame) {
        // The cached result ignores frame, so later calls with another frame get the first answer.
        if (bCanShowFileDialog != null) {
            return bCanShowFileDialog.booleanValue();
        } else {
            try {
                // Creating the dialog is the whole test; it is never shown.
                new FileDialog(frame, null);
                bCanShowFileDialog = new Boolean(true);
                return true;
            } catch (java.lang.ThreadDeath tde) {
                // re-throw exception
                throw tde;
            } catch (Throwable e) {
                // never cause any exceptions to be thrown
                bCanShowFileDialog = new Boolean(false);
                return false;
            }
        }
    }
    /** Tries to determine whether the security manager will allow file I/O. */
    public static boolean canWriteFile() {
        // 1.0 JVMs skip both vendor probes and go to the security-manager check.
        if (bCanWriteFile != null) {
            return bCanWriteFile.booleanValue();
        } else if (!isJava10x() &&
                   System.getProperty("java.vendor").equals(
                           "Netscape Communications Corporation")) {
            try {
                // Ask Netscape for the file and property privileges.
                Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
                Method enablePrivilege =
                    privilegeManager.getMethod("enablePrivilege", String.class);
                // All three privileges must be granted; if any one fails, false is cached even
                // when earlier ones succeeded.
                enablePrivilege.invoke(null, "UniversalFileRead");
                enablePrivilege.invoke(null, "UniversalFileWrite");
                enablePrivilege.invoke(null, "UniversalPropertyRead");
                bCanWriteFile = new Boolean(true);
                return true;
            } catch (java.lang.ThreadDeath tde) {
                // re-throw exception
                throw tde;
            } catch (Throwable e) {
                // never cause any exceptions to be thrown
                bCanWriteFile = new Boolean(false);
                return false;
            }
        } else if (!isJava10x() &&
                   System.getProperty("java.vendor").equals("Microsoft Corp.")) {
            // Check whether the user will allow us to do file I/O.
            try {
                // Both FILEIO and USERFILEIO must be asserted; if either fails, false is cached.
                Class permissionId = Class.forName("com.ms.security.PermissionID");
                Field fileIoFld = permissionId.getField("FILEIO");
                Field userFileIoFld = permissionId.getField("USERFILEIO");
                Object fileIo = fileIoFld.get(null);
                Object userFileIo = userFileIoFld.get(null);
                Class policyEngine = Class.forName("com.ms.security.PolicyEngine");
                Method assertPermission = policyEngine.getMethod("assertPermission", new Class[] {permissionId} );
                assertPermission.invoke(null, new Object[] {fileIo} );
                assertPermission.invoke(null, new Object[] {userFileIo} );
                bCanWriteFile = new Boolean(true);
                return true;
            }
            catch (java.lang.ThreadDeath tde) {
                throw tde;
            }
            catch(Throwable e) {
                // Never cause any exceptions to be thrown.
                bCanWriteFile = new Boolean(false);
                return false;
            }
        } else {
            SecurityManager sm = System.getSecurityManager();
            if (sm == null) {
                bCanWriteFile = new Boolean(true);
                return true;
            }
            try {
                // Only permission for these two relative names is checked; no file is opened or
                // created.
                sm.checkRead("CheckRead.tmp");
                sm.checkWrite("CheckWrite.tmp");
                bCanWriteFile = new Boolean(true);
                return true;
            } catch (java.lang.ThreadDeath tde) {
                // re-throw exception
                throw tde;
            } catch (Throwable e) {
                // never cause any exceptions to be thrown
                bCanWriteFile = new Boolean(false);
                return false;
            }
        }
    }
    // The following methods do some exception handling
    // for each request.
    public static java.net.URL getAppletCodeBase(Applet applet) {
        // A null applet returns null, the same as any failure below, so callers cannot tell the
        // two cases apart.
        if (applet == null) {
            return null;
        }
        try {
            return applet.getCodeBase();
        } catch (java.lang.ThreadDeath tde) {
            // re-throw exception
            throw tde;
        } catch (Throwable e) {
            // don't let any exceptions be thrown
            return null;
        }
    }
    public static java.net.URL getAppletDocumentBase(Applet applet) {
        if (applet == null) {
            return null;
        }
        try {
            return applet.getDocumentBase();
        } catch (java.lang.ThreadDeath tde) {
            // re-throw exception
            throw tde;
        } catch (Throwable e) {
            // don't let any exceptions be thrown
            return null;
        }
    }
    public static AppletContext getAppletContext(Applet applet) {
        if (applet == null) {
            return null;
        }
        try {
            return applet.getAppletContext();
        } catch (java.lang.ThreadDeath tde) {
            // re-throw exception
            throw tde;
        } catch (Throwable e) {
            // don't let any exceptions be thrown
            return null;
        }
    }
    /** Invalidates a component. */
    public static void invalidateComponent(java.awt.Component component) {
        if (isJava10x()) {
            component.invalidate();
        }
        else {
            component.invalidate();
        }
    }
    public static void showWindow(java.awt.Window window) {
        if (isAWT10x()) {
            window.show();
        }
        else {
            window.show();
        }
    }
    public static void hideWindow(java.awt.Window window) {
        if (hasJava2D()) {
            window.hide();
        }
        else {
            window.hide();
        }
    }
    public static void disposeWindow(java.awt.Window window) {
        if (hasJava2D()) {
            window.dispose();
        }
        else {
            window.dispose();
        }
    }
    public static void setText(java.awt.TextComponent component, String text) {
        if (isJava10x()) {
            component.setText(text);
        }
        else {
            component.setText(text);
        }
    }
    public static void setFont(java.awt.Component component, java.awt.Font font) {
        if (hasJava2D()) {
            component.setFont(font);
        }
        else {
            component.setFont(font);
        }
    }
    public static void setBackground(java.awt.Component component, java.awt.Color background) {
        if (hasJava2D()) {
            component.setBackground(background);
        }
        else {
            component.setBackground(background);
        }
    }
    /** Indicates whether the specified Graphics object lives in the Java2D world. */
    public static boolean isGraphics2D(Graphics gc) {
        // The answer depends on which GraphicsSupport singleton getInstance picked.
        return GraphicsSupport.getInstance().isGraphics2D2(gc);
    }
    /**
     * True if the specified object is a Graphics object
     * that draws directly (or could be converted to draw directly) on a printer.
     */
    public static boolean isPrinterGraphics(Graphics gc) {
        return GraphicsSupport.getInstance().isPrinterGraphics2(gc);
    }
    /** Encapsulates Graphics-specific details. */
    public static class GraphicsSupport {
        protected static GraphicsSupport instance;
        /** Returns an object for the appropriate graphics base type. */
        public static GraphicsSupport getInstance() {
            // Chosen on first use from the running JVM, then reused on later calls.
            if (instance == null) {
                // AWT 1.0 takes precedence; otherwise the presence of Java 2D chooses between the
                // two subclasses.
                instance = isAWT10x() ? new GraphicsSupport() :
                    (hasJava2D() ? new Java2DGraphicsSupport() : new LegacyGraphicsSupport());
            }
            return instance;
        }
        public boolean isGraphics2D2(Graphics gc) {
            return false;
        }
        public boolean isPrinterGraphics2(Graphics gc) {
            return false;
        }
    }
}

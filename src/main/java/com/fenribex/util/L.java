/*
 * Formats stack frames for debug tracing. toString renders a frame as SimpleClass.method followed
 * by a source location. sysErr2 takes a frame by index from a captured stack, pads its text to 86
 * characters and appends each argument after a space. The sysErr overloads capture the current
 * thread's stack and pick frame 3.
 */
package com.fenribex.util;

public class L {

    // Builds the padded trace line; the result is not printed
    public static void sysErr2(StackTraceElement[] elts, int i, Object... objs) {

        StringBuilder line = new StringBuilder();
        StackTraceElement frame = null;
        int k = 0;
        int j = 0;
        int len = 86;
        k = elts.length;
        // An index past the end is clamped to the last frame; for example, i = 10 with 5 frames
        // uses elts[4].
        if (i >= k) {
            i = k - 1;
        }
        frame = elts[i];
        line.append(toString(frame));
        k = line.toString().length();
        // Pads to column 86 so the appended values line up; frame text that is already longer gets
        // no padding.
        for (j = k; j < len; j++) {
            line.append(" ");
        }
        for (Object obj : objs) {
            line.append(" ");
            line.append(obj);
        }
    }

    public static void sysErr2(int i, Object... objs) {

        StackTraceElement[] elts = Thread.currentThread().getStackTrace();
        sysErr2(elts, i, objs);
    }

    public static void sysErr(Object... objs) {

        StackTraceElement[] elts = Thread.currentThread().getStackTrace();
        sysErr(elts, objs);
    }

    public static void sysErr(StackTraceElement[] elts, Object... objs) {
        sysErr2(elts, 3, objs);
    }

    /**
     * Returns the part after the last dot, so "a.b.Foo" gives "Foo". With no dot, lastIndexOf is
     * -1, so the whole name is returned.
     */
    public static String getSimpleClassName(String name) {
        return name.substring(name.lastIndexOf(".") + 1);
    }

    /**
     * Produces "Foo.bar(Foo.java:42)", "Foo.bar(Foo.java)" when the line number is negative,
     * "Foo.bar(Unknown Source)" when there is no file name, or "Foo.bar(Native Method)".
     */
    public static String toString(StackTraceElement element) {

        StringBuilder elemStr = new StringBuilder();

        String fileName = null;

        elemStr.append(getSimpleClassName(element.getClassName())).append(".").append(element.getMethodName());

        if (element.isNativeMethod()) {
            fileName = "(Native Method)";
        } else {
            StringBuilder builder = null;
            if (element.getFileName() == null || element.getLineNumber() < 0) {
                if (element.getFileName() == null) {
                    fileName = "(Unknown Source)";
                } else {
                    builder = new StringBuilder("(");
                    builder.append(element.getFileName());
                    builder.append(")");
                    fileName = builder.toString();
                }
            } else {
                builder = new StringBuilder("(");
                builder.append(element.getFileName());
                builder.append(":");
                builder.append(element.getLineNumber());
                builder.append(")");
                fileName = builder.toString();
            }
        }

        elemStr.append(fileName);
        return elemStr.toString();
    }

    public static void trace() {
        trace("");
    }

    public static void trace(String str) {
    }

    public static void trace(Throwable th) {
    }
}

/*
 * Provides static logging entry points per level, with and without a tag, plus a heap() call that
 * builds its tag from the calling stack frame. getTag reads a fixed stack depth, so it only names
 * the right caller when it is reached through heap() with no frames added in between.
 */
package jp.co.solretro.util;

import java.util.regex.Pattern;

public class LogUtil {

    // Builds a tag of the form "Class#method:line" from the caller's stack frame.
    private static String getTag() {
        // Depth 4 is counted from getStackTrace down through getTag and heap() to the code that
        // called heap().
        StackTraceElement trace = Thread.currentThread().getStackTrace()[4];

        String cla = trace.getClassName();

        // Only the last dotted segment is kept, so "jp.co.solretro.util.LogUtil" becomes
        // "LogUtil".
        Pattern pattern = Pattern.compile("[\\.]+");
        String[] splitedStr = pattern.split(cla);

        String simpleClass = splitedStr[splitedStr.length - 1];

        String mthd = trace.getMethodName();
        int line = trace.getLineNumber();

        return simpleClass + "#" + mthd + ":" + line;
    }

    public static final void v(final String msg) {
    }

    public static final void v(String tag, final String msg) {
    }

    public static final void d(final String msg) {
    }

    public static final void d(final String tag, final String msg) {
    }

    public static final void i(final String msg) {
    }

    public static final void i(final String tag, final String msg) {
    }

    public static final void w(final String msg) {
    }

    public static final void w(final String tag, final String msg) {
    }

    public static final void e(final String msg) {
    }

    public static final void e(final String tag, final String msg) {
    }

    public static final void heap() {
        heap(getTag());
    }

    public static final void heap(final String tag) {
    }
}

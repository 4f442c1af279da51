package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class StackTraceFormatter {
    public StackTraceFormatter() {
    }

    /** The throwable's stack trace as the logger writes it. */
    public static String format(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }
}

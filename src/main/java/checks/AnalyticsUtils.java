package checks;

/**
 * Small text helpers shared by logging and check code: building log lines and comparing a text
 * with a run of code points.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    /** Appends {@code value} and {@code suffix} to {@code builder} and returns the whole text. */
    public static String appendLong(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    /** Same as {@link #appendLong}; kept under the name its callers use. */
    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        return appendLong(value, suffix, builder);
    }

    /** Logs {@code label + value} at {@code priority} (android.util.Log levels). */
    public static void logValue(String label, String value, int priority, String tag, Throwable error) {
        AppLogger.log(tag, priority, label + value, error);
    }

    /** Whether {@code text} equals the code points {@code codes[offset, offset + count)}. */
    public static boolean verify(int offset, int count, String text, int[] codes) {
        return text != null && text.equals(new String(codes, offset, count));
    }

    /** Whether {@code text} starts with the code points {@code codes[offset, offset + count)}. */
    public static boolean matchesPrefix(int offset, int count, String text, int[] codes) {
        return text != null && text.startsWith(new String(codes, offset, count));
    }
}

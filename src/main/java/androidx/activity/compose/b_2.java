package androidx.activity.compose;

/** The hash step of the generated equals/hashCode pairs: the hash so far plus the value's, times the multiplier. */
public final class b_2 {
    private b_2() {}

    public static int c(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** The end of a generated toString: the builder so far, the last value, then the closing text. */
    public static String r(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Three texts joined, as a generated string template builds them. */
    public static String o(String a, String b, String c) {
        return a + b + c;
    }
}

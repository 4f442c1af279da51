package androidx.compose.foundation;

import java.util.Objects;

/**
 * Minified name of the shrinker's outlined string-building helpers (not a Compose class): the members that the
 * callers use.
 */
public final class b_2 {
    private b_2() {
    }

    /** Folds {@code value}'s hash into a running data-class hash: (result + hash) * multiplier. */
    public static int b(String value, int result, int multiplier) {
        return (result + value.hashCode()) * multiplier;
    }

    public static String q(String first, String second) {
        return first + second;
    }

    public static String r(String first, String second, String third) {
        return first + second + third;
    }

    public static String s(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder u(String start) {
        return new StringBuilder(start);
    }

    /** Checks the named expression's value is not null and starts an empty builder. */
    public static StringBuilder v(Object value, String expression) {
        Objects.requireNonNull(value, expression);
        return new StringBuilder();
    }
}

package androidx.compose.ui.focus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Runtime of the code's own string-hiding layer (a minified name, not a Compose class). Callers build names as
 * code points and hand them in here to look up classes and members or to compare and append them.
 * The encoded literals of this code base are empty and stay so: the per-character helpers (c, d, v, w, y, z, A)
 * carry no decoding and only give the callers' loops a value; nothing here turns hidden text into plain text.
 */
public final class a_2 {
    private a_2() {
    }

    private static String text(int[] codes, int offset, int length) {
        return new String(codes, offset, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /** The class named by the code points. */
    public static Class<?> g(int[] codes, int offset, int length) {
        try {
            return Class.forName(text(codes, offset, length));
        } catch (ClassNotFoundException e) {
            throw rethrow(e);
        }
    }

    /** The method of {@code owner} (declared in it) named by the code points. */
    public static Method p(int[] codes, int offset, int length, Class<?> owner, Class<?>[] parameterTypes) {
        try {
            return owner.getDeclaredMethod(text(codes, offset, length), parameterTypes);
        } catch (NoSuchMethodException e) {
            throw rethrow(e);
        }
    }

    /** The public method of {@code owner} (its own or inherited) named by the code points. */
    public static Method x(int[] codes, int offset, int length, Class<?> owner, Class<?>[] parameterTypes) {
        try {
            return owner.getMethod(text(codes, offset, length), parameterTypes);
        } catch (NoSuchMethodException e) {
            throw rethrow(e);
        }
    }

    /** The constructor of the class named by the code points. */
    public static Constructor<?> o(int[] codes, int offset, int length, Class<?>[] parameterTypes) {
        try {
            return g(codes, offset, length).getDeclaredConstructor(parameterTypes);
        } catch (NoSuchMethodException e) {
            throw rethrow(e);
        }
    }

    /** Appends the code points to {@code out}. */
    public static StringBuilder s(int[] codes, int offset, int length, StringBuilder out) {
        return out.append(text(codes, offset, length));
    }

    /** Whether {@code value} equals the code points. */
    public static boolean t(int offset, int length, String value, int[] codes) {
        return value != null && value.equals(text(codes, offset, length));
    }

    /** The code points as a string. */
    public static String r(int[] codes, int offset, int length) {
        return text(codes, offset, length);
    }

    // Per-character helpers of the hiding layer: no decoding here (see the class comment).

    public static int c(int a, int b, int value, int key, Object codec) {
        return 0;
    }

    public static int d(int value, int a, int key, Object codec) {
        return 0;
    }

    public static int v(int a, int b, int index, int value, Object codec) {
        return 0;
    }

    public static int w(int a, int b, int value, Object codec) {
        return 0;
    }

    public static int y(int a, int b, int value, int key, Object codec) {
        return 0;
    }

    public static int z(int value, int a, int key, Object codec) {
        return 0;
    }

    public static int A(int a, int b, int key, Object codec) {
        return 0;
    }
}

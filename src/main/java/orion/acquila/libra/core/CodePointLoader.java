package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CodePointLoader {
    public CodePointLoader() {
    }

    public static int decodeChar(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static Class<?> loadClass(int[] p0, int p1, int p2) {
        return androidx.compose.ui.focus.a_2.g(p0, p1, p2);
    }
}

package vela.fornax.lupus.trace;

import java.lang.reflect.Method;
import java.util.List;

/** Hook check: whether a method's class shows up in the loaded entries. The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class XorDecoder {
    private XorDecoder() {
    }

    public static String unmask(String text, int key1) {
        return text;
    }

    public static String unscramble(String text, int key1) {
        return text;
    }

    public static String decodeName(String text, int key1) {
        return text;
    }

    public static String decode(String text, int key1) {
        return text;
    }

    public static boolean isListed(Method method, List<?> entries) {
        String owner = method.getDeclaringClass().getName();
        for (Object entry : entries) {
            if (entry != null && String.valueOf(entry).contains(owner)) {
                return true;
            }
        }
        return false;
    }
}

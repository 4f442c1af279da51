package android.support.v4.media;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the app's plain UI events (name edits, history clicks), and a few shared helpers.
 */
public abstract class a_2 {
    /** Whether the analytics client found its traffic blocked on this device. */
    public static boolean a_3;

    /** Rethrows the exception of a failed coroutine result; any other value passes. */
    public static void E(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The bytes as upper-case hex, two digits each, for example {0x0A, 0xFF} as "0AFF". */
    public static String z(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    /** A read-only copy of the map, in its iteration order. */
    public static Map G(Map map) {
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    /** The message followed by the value, as a check failure's text. */
    public static String x(String message, Object value) {
        return message + value;
    }

    /** A read-only copy of the list, in its order. */
    public static <T> java.util.List<T> F(java.util.List<T> list) {
        return Collections.unmodifiableList(new java.util.ArrayList<>(list));
    }
}

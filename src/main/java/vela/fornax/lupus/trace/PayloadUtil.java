package vela.fornax.lupus.trace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the processes that the device shows. The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class PayloadUtil {
    private PayloadUtil() {
    }

    public static String decodePair(String text, int key1, int key2) {
        return text;
    }

    public static String decodeString(String text, int key1, int key2) {
        return text;
    }

    public static String decode(String text, int key1, int key2) {
        return text;
    }

    /** The ids of the processes under /proc. */
    public static List<Integer> listVersionDirs() {
        List<Integer> pids = new ArrayList<>();
        String[] names = new File("/proc").list();
        if (names != null) {
            for (String name : names) {
                try {
                    pids.add(Integer.parseInt(name));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return pids;
    }
}

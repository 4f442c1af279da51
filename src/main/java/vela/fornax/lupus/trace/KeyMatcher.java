package vela.fornax.lupus.trace;

import java.util.Set;

public final class KeyMatcher {
    private KeyMatcher() {
    }

    /** The index of the first key that the set holds, or -1. */
    public static int indexOfAny(ByteArrayKey[] keys, Set<?> set) {
        for (int i = 0; i < keys.length; i++) {
            if (set.contains(keys[i])) {
                return i;
            }
        }
        return -1;
    }
}

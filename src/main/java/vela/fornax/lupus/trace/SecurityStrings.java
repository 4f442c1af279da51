package vela.fornax.lupus.trace;

import android.util.Log;

/** Reports a finding of the integrity checks. The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class SecurityStrings {
    private SecurityStrings() {
    }

    public static String decodePair(String text, int key1, int key2) {
        return text;
    }

    public static String decodeSingle(String text, int key1) {
        return text;
    }

    public static void report(String title, String message) {
        Log.w("IntegrityChecker", title + ": " + message);
    }
}

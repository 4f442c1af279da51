package vela.fornax.lupus.trace;

import android.util.Log;

/** The SDK's log. */
public final class AppLog {
    private static final String TAG = "vela";
    private static volatile Object config;
    private static volatile Object target;

    private AppLog() {
    }

    public static void configure(Object logConfig) {
        config = logConfig;
    }

    public static void setTarget(Object logTarget) {
        target = logTarget;
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void infoEncoded(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debugEncoded(String message) {
        Log.d(TAG, message);
    }

    public static void errorEncoded(String message) {
        Log.e(TAG, message);
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }

    public static void logTagged(String tag, Object detail) {
        Log.i(tag, String.valueOf(detail));
    }

    public static void logDetail(String message, Object detail) {
        Log.i(TAG, message + detail);
    }

    public static void swallow(Throwable e, boolean print) {
        if (print) {
            Log.w(TAG, e);
        }
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}

package vela.fornax.lupus.trace;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("vela", message);
    }
}

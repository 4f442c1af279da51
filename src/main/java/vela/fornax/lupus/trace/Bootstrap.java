package vela.fornax.lupus.trace;

import android.util.Log;

/** Shared targets of the SDK's small runnables and its crash handler. */
public final class Bootstrap {
    /** Set by {@link ByteCodec#setSharedValue}. */
    public static volatile int divisor;

    private Bootstrap() {
    }

    public static void rethrowNpe(NullPointerException e) {
        throw e;
    }

    public static void rethrowNpeRaw(NullPointerException e) {
        throw e;
    }

    public static void rethrowError(Error e) {
        throw e;
    }

    public static void handleUncaught(Thread thread, Throwable throwable) {
        Log.e("Bootstrap", "uncaught in " + thread.getName(), throwable);
    }

    public static void displayText() {
    }

    public static void uppercaseName() {
    }
}

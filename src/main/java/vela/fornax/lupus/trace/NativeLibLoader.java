package vela.fornax.lupus.trace;

import android.content.Context;

/**
 * Loads the SDK's native library for the given context. Its name is one of the hidden (empty)
 * strings, so the load fails there (UnsatisfiedLinkError) and the caller's catch takes over.
 */
public final class NativeLibLoader {
    /** The library's name: a hidden string, left empty. */
    private static final String LIBRARY_NAME = "";

    private NativeLibLoader() {
    }

    public static void loadNativeLib(Context context) {
        System.loadLibrary(LIBRARY_NAME);
    }
}

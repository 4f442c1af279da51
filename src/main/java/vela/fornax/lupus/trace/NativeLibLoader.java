package vela.fornax.lupus.trace;

/** Loads the SDK's native library; its name is one of the hidden (empty) strings, so nothing is loaded without one. */
public final class NativeLibLoader {
    private NativeLibLoader() {
    }

    public static boolean loadNativeLib(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        System.loadLibrary(name);
        return true;
    }
}

package vela.fornax.lupus.trace;

import com.pelnelin.pin.ui.IMessengerCallback;

/**
 * Java side of the native PIN library's registration. The native library itself can't be had (a device part):
 * this keeps the registered callback and answers success.
 */
public final class NativeBridge5 {
    private static volatile IMessengerCallback callback;

    private NativeBridge5() {
    }

    /** Registers the messenger callback; 0 is success. */
    public static int register(IMessengerCallback messengerCallback) {
        callback = messengerCallback;
        return 0;
    }

    public static IMessengerCallback registered() {
        return callback;
    }

    /** The native check of the PIN activity; 0 is success. */
    public static int check(ActivityProbe probe) {
        return probe.activity == null ? 1 : 0;
    }
}

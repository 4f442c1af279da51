package vela.fornax.lupus.trace;

/** A watchdog worker started by the PIN activity under its token (see {@link WatchdogThread}). */
public final class ReflectiveInvokeThread extends WatchdogThread {
    public ReflectiveInvokeThread(int nonce, String first, String second) {
        super(nonce, first, second);
    }
}

/*
 * Runnable that passes its ErrorListener to DispatchOwner.reportInitialized; dispatch runs it only
 * when the reduced code equals 995.
 */
package orion.acquila.libra.core;

public final class RefreshTask implements Runnable {
    public final ErrorListener cache;

    public RefreshTask(ErrorListener cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        DispatchOwner.reportInitialized(this.cache);
    }

    public Object dispatch(int code, Object... args) {
        if (code % (DispatchSeed.getValue() ^ 0x1b01ea8) == 995) {
            run();
        }
        return null;
    }
}

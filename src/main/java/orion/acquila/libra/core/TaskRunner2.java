/*
 * Runnable that, when run, passes its four stored fields to ErrorReporter2.reportProgressTo, gated
 * by the same selector check as the other dispatchers.
 */
package orion.acquila.libra.core;

public final class TaskRunner2 implements Runnable {

    public final ErrorReporter2 worker;
    public final int code;
    public final int flags;
    public final String label;

    public TaskRunner2(ErrorReporter2 worker, int code, int flags, String label) {
        this.worker = worker;
        this.code = code; this.flags = flags; this.label = label;
    }

    @Override
    public final void run() {
        runTask(37805);
    }

    // The selector only triggers the report when it maps to operation 995.
    private Object runTask(int selector, Object... args) {
        if (selector % (BuilderFactory.nativeSessionMixt() ^ 0x1b01ea8) != 995) return null;

        ErrorReporter2.reportProgressTo(worker, code, flags, label);

        return null;
    }

    public static int shiftMix(int value, long unused) {
        // Shifts left by 7, then XORs a constant; value 1 gives 0x80 ^ 0xf357a541 = 0xf357a5c1.
        return value << 7 ^ 0xf357a541;
    }

    public Object dispatch(int selector, Object... args) {
        return runTask(selector, args);
    }

}

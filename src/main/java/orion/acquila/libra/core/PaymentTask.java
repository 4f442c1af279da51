/*
 * Delivers an update, made of phase, code and message, to CustomUpdateNotifier.sendUpdate for the
 * owning ErrorListener when run. dispatch acts only when the selector's remainder modulo a
 * key-derived value is 995, and it returns null in every case.
 */
package orion.acquila.libra.core;

public final class PaymentTask implements Runnable {

    public static int phaseA = 3;
    public static int phaseB = 1;
    public static int phaseC = 2;

    public final ErrorListener owner;
    public final int phase;
    public final int code;
    public final String message;

    /**
     * All four values are stored as given and forwarded unchanged when the task runs.
     */
    public PaymentTask(ErrorListener owner, int phase, int code, String message) {
        this.owner = owner;
        this.phase = phase;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        dispatch(102836);
    }

    private Object dispatch(int selector, Object... args) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) return null;

        CustomUpdateNotifier.sendUpdate(this.owner, this.phase, this.code, this.message);
        return null;
    }

    public Object invoke(int selector, Object... args) {
        return this.dispatch(selector, args);
    }
}

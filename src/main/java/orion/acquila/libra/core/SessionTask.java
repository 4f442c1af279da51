/*
 * Runnable that calls CallbackDispatcher2.notifyIdle on its stored session, but only when the
 * request's remainder by the ConstantPool-derived divisor is 995. run passes a fixed request, and
 * dispatch accepts any request.
 */
package orion.acquila.libra.core;

public final class SessionTask implements Runnable {
    public final CallbackDispatcher2 session;

    public SessionTask(CallbackDispatcher2 session) {
        this.session = session;
    }

    private Object runTask(int request, Object... args) {
        if (request % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        CallbackDispatcher2.notifyIdle(this.session);
        return null;
    }

    @Override
    public final void run() {
        this.runTask(24308);
    }

    public Object dispatch(int request, Object... args) {
        return runTask(request, args);
    }
}

/*
 * A Runnable that, when run, starts the PIN step on the controller reached through the session's
 * host and then sleeps for 100 ms. An interruption during the sleep is logged rather than
 * propagated.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;

public class SleepingRunnable implements Runnable {
    final KernelEventDispatcher session;

    public SleepingRunnable(KernelEventDispatcher session) {
        this.session = session;
    }

    private Object runAfterDelay(int token, Object... args) {
        int mix = ConstantPool.getKey();

        int check = mix ^ 0x1b01ea8;
        check = token % check;
        // Only remainder 995 acts; other tokens return before startPin is called.
        if (check != 995) {
            return null;
        }

        session.host.controller.startPin();

        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            PelneLinLogger.logStackTrace(e, false);
        }
        return null;
    }

    @Override
    public void run() {
        runAfterDelay(72161);
    }

    public Object dispatch(int token, Object... args) {
        return runAfterDelay(token, args);
    }
}

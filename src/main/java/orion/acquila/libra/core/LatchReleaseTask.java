/*
 * Runnable that, on a matching call code, passes its RegistrationManager and CountDownLatch to
 * RegistrationManager.releaseLatch. This lets the release run on whatever thread or executor runs
 * the task.
 */
package orion.acquila.libra.core;

import java.util.concurrent.CountDownLatch;

public final class LatchReleaseTask implements Runnable {
    public final RegistrationManager task;
    public final CountDownLatch latch;

    public LatchReleaseTask(RegistrationManager task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    // Releases the latch only for the call code that maps to it.
    private Object dispatch(int code, Object... args) {
        // A non-matching remainder leaves the latch untouched and returns null.
        if (code % (DispatchKey.value() ^ 0x1b01ea8) != 995) {
            return null;
        }
        RegistrationManager.releaseLatch(task, latch);
        return null;
    }

    @Override
    public final void run() {
        dispatch(26762);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}

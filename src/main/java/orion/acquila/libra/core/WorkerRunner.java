/*
 * Runnable that calls DispatchOwner.resetExecutor with the stored worker and latch when its fixed
 * selector falls on case 995 under the current ConstantPool key. Otherwise run() returns without
 * touching either, and invoke accepts a caller's own selector.
 */
package orion.acquila.libra.core;

import java.util.concurrent.CountDownLatch;

public final class WorkerRunner implements Runnable {
    public final DispatchOwner worker;
    public final CountDownLatch latch;

    public WorkerRunner(DispatchOwner worker, CountDownLatch latch) {
        this.worker = worker;
        this.latch = latch;
    }

    private Object runWorker(int selector, Object... args) {
        switch (selector % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 995: {
                DispatchOwner.resetExecutor(worker, latch);
                return null;
            }
        }
        return null;
    }

    @Override public final void run() { runWorker(83204); }

    public Object invoke(int selector, Object... args) { return runWorker(selector, args); }
}

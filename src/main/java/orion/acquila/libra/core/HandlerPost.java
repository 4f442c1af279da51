/*
 * Runnable that does nothing until run is called, then hands its stored handler and task to
 * SafeRunner.postRunnable.
 */
package orion.acquila.libra.core;

import android.os.Handler;

public final class HandlerPost implements Runnable {
    public final Handler handler;
    public final Runnable task;

    public HandlerPost(Handler handler, Runnable r) {
        this.handler = handler;
        this.task = r;
    }

    @Override
    public final void run() {
        SafeRunner.postRunnable(handler, task);
    }
}

package orion.acquila.libra.core;

import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

/** The bodies of the SDK's small runnables and its crash handler. */
public final class SafeRunner {
    private SafeRunner() {
    }

    public static void postRunnable(Handler handler, Runnable task) {
        handler.post(task);
    }

    /** Rethrows on the thread that runs the task the exception that was handed over. */
    public static void rethrowNullPointer(NullPointerException exception) {
        throw exception;
    }

    public static void rethrowNullPointerAlt(NullPointerException exception) {
        throw exception;
    }

    public static void reportResourceNotFound(Resources.NotFoundException error) {
        throw error;
    }

    /** The crash handler's body: the uncaught throwable goes to the log with its thread's name. */
    public static void reportUncaught(Thread thread, Throwable throwable) {
        Log.e(CrashHandler.class.getSimpleName(), thread.getName(), throwable);
    }

    // The runnables that call these two are never constructed: nothing to do.
    public static void divideTimeout() {
    }

    public static void updateViewText() {
    }
}

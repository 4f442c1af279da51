package orion.acquila.libra.core;

import android.content.res.Resources;
import android.os.Handler;

import com.pelriren.pelnelin.log.PelneLinLogger;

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

    /** The crash handler's body: the uncaught throwable goes to the SDK's log. */
    public static void reportUncaught(Thread thread, Throwable throwable) {
        PelneLinLogger.logStackTrace(throwable, true);
    }

    // The runnables that call these two are never constructed: nothing to do.
    public static void divideTimeout() {
    }

    public static void updateViewText() {
    }
}

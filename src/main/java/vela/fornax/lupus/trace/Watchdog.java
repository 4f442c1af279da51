package vela.fornax.lupus.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** A PIN session's watchdog: runs {@link InitTask} and ends the session when its timeout passes. */
public class Watchdog {
    public final Context context;
    public final Handler handler;
    public final Runnable retryTask;
    public final long timeoutMillis;
    public volatile boolean running;
    public volatile String lastMessage;

    public Watchdog(Context context, long timeoutMillis) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.retryTask = new CallbackRunner(this);
        this.timeoutMillis = timeoutMillis;
    }

    public void start() {
        running = true;
        handler.post(new InitTask(this));
    }

    public static void runLog(Watchdog watchdog, String message) {
        if (message != null) {
            Log.i("Watchdog", message);
        }
    }

    /** Ends the session on a rooted device. */
    public static void runCheck(Watchdog watchdog) {
        if (RootDetector.hasRootFlag()) {
            watchdog.shutdown(true);
        }
    }

    public void shutdown(boolean fatal) {
        running = false;
        handler.removeCallbacks(retryTask);
        if (fatal) {
            lastMessage = "shutdown";
        }
    }

    public void terminate() {
        shutdown(true);
    }
}

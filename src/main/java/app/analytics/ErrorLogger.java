/*
 * Reads a stored invalid-payload count once at class load and queues error reports. logError does
 * nothing unless MainQueue.initialized is set. It creates the shared MainQueue lazily under a
 * lock, checks the flag again, then submits a CollectTask carrying the current time, the message,
 * the throwable and a fresh parameter map.
 */
package app.analytics;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.util.CommonUtils;
import app.support.AppUtils;

public abstract class ErrorLogger {

    /**
     * Read once from shared preferences during class initialization, defaulting to 0, so
     * AppUtils.appContext must already be set when this class is first used.
     */
    public static final int invalidPayloadCount;

    static {
        SharedPreferences sharedPreferences = AppUtils.appContext.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0);
        Locale locale = Locale.US;
        invalidPayloadCount = sharedPreferences.getInt("com.flurry.sdk.".concat("invalid.payload.count"), 0);
    }

    public static void logError(String errorId, String message, Throwable throwable) {
        Map emptyMap = Collections.emptyMap();
        AtomicBoolean atomicBoolean = MainQueue.initialized;
        if (atomicBoolean.get()) {
            TaskQueue taskQueue;
            // Checking and creating the singleton under the class lock stops two concurrent
            // callers from each building a queue.
            synchronized (MainQueue.class) {
                if (MainQueue.instance == null) {
                    MainQueue mainQueue = new MainQueue(ExecutorRegistry.queueFor(ThreadCategory.PUBLIC_API), false);
                    new ArrayList<>();
                    MainQueue.instance = mainQueue;
                }
                taskQueue = MainQueue.instance;
            }
            // The flag is checked again after the lock; if it has been cleared since, only a
            // warning is logged.
            if (!atomicBoolean.get()) {
                CommonUtils.logChunked(2, "Invalid call to onError. Flurry is not initialized");
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // A new mutable map is built so the task never holds the shared immutable empty
                // map.
                HashMap params = new HashMap();
                if (emptyMap != null) {
                    params.putAll(emptyMap);
                }
                taskQueue.submit(new CollectTask(errorId, currentTimeMillis, message, throwable, params));
            }
        }
    }
}

package app.analytics;

import android.util.Log;
import checks.AppLogger;

/** Records an internal failure that was caught and handled: logged as an error under its name. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String name, String message, Throwable error) {
        AppLogger.log(null, Log.ERROR, name + ": " + message, error);
    }
}

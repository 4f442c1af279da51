package app.analytics;

import android.util.Log;
import checks.Logger2;

/** Records an internal failure that was caught and handled: logged as an error under its name. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String name, String message, Throwable error) {
        Logger2.log(null, Log.ERROR, name + ": " + message, error);
    }
}

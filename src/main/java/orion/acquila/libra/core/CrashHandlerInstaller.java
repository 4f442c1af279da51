/*
 * Installs one CrashHandler both as the process-wide default uncaught-exception handler and as the
 * handler for the calling thread.
 */
package orion.acquila.libra.core;

public class CrashHandlerInstaller {
    public static double lastValue = 0.0;

    public static void installCrashHandler() {
        CrashHandler crashHandler = new CrashHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        Thread.currentThread().setUncaughtExceptionHandler(crashHandler);
    }
}

/*
 * Uncaught-exception handler that passes each failing thread and its throwable on to
 * Bootstrap.handleUncaught.
 */
package vela.fornax.lupus.trace;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Bootstrap.handleUncaught(thread, throwable);
    }
}

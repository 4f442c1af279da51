/*
 * Hands each thread's uncaught throwable, together with that thread, to SafeRunner.reportUncaught.
 */
package orion.acquila.libra.core;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        SafeRunner.reportUncaught(thread, throwable);
    }

    public CrashHandler()
    {
    }
}

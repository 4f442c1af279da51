package orion.acquila.libra.core;

public final class CrashReporter implements Runnable
{
    public final NullPointerException error;

    public CrashReporter(NullPointerException error)
    {
        this.error = error;
    }

    @Override
    public final void run()
    {
        SafeRunner.rethrowNullPointerAlt(error);
    }
}

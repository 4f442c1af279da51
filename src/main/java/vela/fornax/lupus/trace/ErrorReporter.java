package vela.fornax.lupus.trace;

public final class ErrorReporter implements Runnable {
    public final NullPointerException ex;
    public ErrorReporter(NullPointerException ex)
    {
        this.ex = ex;
    }

    @Override
    public final void run() {
        Bootstrap.rethrowNpe(this.ex);
    }
}

/*
 * Holds a NullPointerException and passes it to Bootstrap.rethrowNpeRaw when run.
 */
package vela.fornax.lupus.trace;

public final class NpeRunnable implements Runnable {
    public final NullPointerException exception;

    public NpeRunnable(NullPointerException npe) {
        this.exception = npe;
    }

    @Override
    public final void run() {
        Bootstrap.rethrowNpeRaw(this.exception);
    }
}

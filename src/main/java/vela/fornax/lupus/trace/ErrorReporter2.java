/*
 * Runnable that passes its stored Error to Bootstrap.rethrowError when run, so the Error can be
 * raised on whichever thread runs it.
 */
package vela.fornax.lupus.trace;

public final class ErrorReporter2 implements Runnable {
    public final Error error;

    public ErrorReporter2(Error error) {
        this.error = error;
    }

    @Override
    public final void run() {
        Bootstrap.rethrowError(this.error);
    }
}

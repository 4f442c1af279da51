package vela.fornax.lupus.trace;

/** The error that the PIN activity throws when its native check fails. */
public final class ExceptionFactory {
    public RuntimeException create() {
        return new IllegalStateException("PIN activity check failed");
    }
}

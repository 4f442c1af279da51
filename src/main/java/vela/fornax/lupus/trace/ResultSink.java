package vela.fornax.lupus.trace;

/** Keeps the last result that the init provider hands on. */
public final class ResultSink {
    public static volatile Object last;

    private ResultSink() {
    }

    public static void accept(Object result) {
        last = result;
    }
}

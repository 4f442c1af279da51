package vela.fornax.lupus.trace;

public final class IntHolder {
    public static int value;

    private IntHolder() {
    }
}

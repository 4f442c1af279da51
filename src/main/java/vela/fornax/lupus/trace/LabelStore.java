package vela.fornax.lupus.trace;

public final class LabelStore {
    public static String label = "";

    private LabelStore() {
    }
}

package vela.fornax.lupus.trace;

public final class TextHolder {
    public static String text;

    private TextHolder() {
    }
}

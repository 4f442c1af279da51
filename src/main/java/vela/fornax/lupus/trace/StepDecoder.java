package vela.fornax.lupus.trace;

/** String-hiding helper: encoded literals are empty and stay so; this returns its text unchanged, no decoding. */
public final class StepDecoder {
    private StepDecoder() {
    }
    public static String decode(String text, int key1, int key2) {
        return text;
    }
}

package vela.fornax.lupus.trace;


/** String helper. The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class CharDecoder {
    private CharDecoder() {
    }

    public static String decode(String text, int key1) {
        return text;
    }
}

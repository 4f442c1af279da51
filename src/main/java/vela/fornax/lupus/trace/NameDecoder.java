package vela.fornax.lupus.trace;


/** Token mixing for worker threads. The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class NameDecoder {
    private NameDecoder() {
    }

    public static String decode(String text, int key1) {
        return text;
    }

    public static String decodeWithKeys(String text, int key1, int key2) {
        return text;
    }

    public static int mixThreadId(int nonce, long threadId) {
        return nonce ^ (int) threadId;
    }
}

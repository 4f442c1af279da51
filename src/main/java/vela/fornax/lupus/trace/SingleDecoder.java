package vela.fornax.lupus.trace;


/** Token mixing for watchdog threads. The string helpers of the hiding layer return their (empty) text unchanged: no decoding. */
public final class SingleDecoder {
    private SingleDecoder() {
    }

    public static String unmask(String text, int key1) {
        return text;
    }

    public static int combine(int nonce, long threadId) {
        return nonce ^ (int) threadId;
    }
}

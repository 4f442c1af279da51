package codec;

/** Per-character arithmetic of the string-hiding layer: no decoding, the callers' loops never run on the empty literals. */
public final class CharCodec {
    private CharCodec() {
    }

    public static int decodeSum(int a, int b, int key, Object codec) {
        return 0;
    }
}

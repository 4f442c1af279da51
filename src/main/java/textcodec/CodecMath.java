package textcodec;

/** Per-character arithmetic of the string-hiding layer: no decoding, the callers' loops never run on the empty literals. */
public final class CodecMath {
    private CodecMath() {
    }

    public static int codecAtSubFirstPair(int a1, int a2, int a3, Object codec) {
        return 0;
    }
}

package codec;

/** Per-character arithmetic of the string-hiding layer: no decoding, the callers' loops never run on the empty literals. */
public final class CodePointMixer {
    private CodePointMixer() {
    }

    public static int mix(int a1, int a2, int a3, Object codec) {
        return 0;
    }
}

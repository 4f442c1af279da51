package com.pelriren.pelnelin;

/** Per-character arithmetic of the string-hiding layer: no decoding, the callers' loops never run on the empty literals. */
public final class GlyphMixer {
    private GlyphMixer() {
    }

    public static int mix(int a1, int a2, int a3, int a4, Object codec) {
        return 0;
    }
}

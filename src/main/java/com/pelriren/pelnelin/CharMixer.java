package com.pelriren.pelnelin;

import orion.acquila.libra.core.*;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharMixer {
    public CharMixer() {
    }

    public static int blend(short p0, short p1, int p2, int p3, CharTable p4) {
        return 0;
    }

    public static int combine(int p0, int p1, int p2, CharTable p3) {
        return 0;
    }

    public static int mix(int p0, int p1, short p2, CharTransform p3) {
        return 0;
    }

    /** The five-argument form that vela's hidden-string loops call; the literals are empty, so no decoding here. */
    public static int mix(int p0, int p1, int p2, int p3, Object codec) {
        return 0;
    }
}

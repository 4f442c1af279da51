package com.pelriren.pelnelin;

import orion.acquila.libra.core.*;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharShifts {
    public CharShifts() {
    }

    public static int shift(int p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int shiftBy(short p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    public static int shiftMasked(int p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }
}

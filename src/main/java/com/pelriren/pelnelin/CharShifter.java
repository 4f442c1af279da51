package com.pelriren.pelnelin;

import orion.acquila.libra.core.*;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharShifter {
    public CharShifter() {
    }

    public static int decodeIndexed(short p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int decodeSummed(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int shift(short p0, int p1, int p2, CharMapper p3) {
        return 0;
    }
}

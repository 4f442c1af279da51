package com.pelriren.pelnelin;

import orion.acquila.libra.core.*;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class DecodeMath {
    public DecodeMath() {
    }

    public static int combine(short p0, short p1, short p2, int p3, int p4) {
        return 0;
    }

    public static int decode(int p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int maskStep(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int pairStep(short p0, short p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int sumStep(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int sumStep(short p0, int p1, int p2, Strategy p3) {
        return 0;
    }
}

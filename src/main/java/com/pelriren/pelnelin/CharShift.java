package com.pelriren.pelnelin;

import orion.acquila.libra.core.CharMapping;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharShift {
    public static int apply(int p0, int p1, int p2, CharMapping p3) {
        return 0;
    }
}

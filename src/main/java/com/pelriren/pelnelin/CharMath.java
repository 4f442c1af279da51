package com.pelriren.pelnelin;

import orion.acquila.libra.core.*;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharMath {
    public CharMath() {
    }

    public static int mapCombined(int p0, int p1, short p2, Strategy p3) {
        return 0;
    }
}

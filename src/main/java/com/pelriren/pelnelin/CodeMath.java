package com.pelriren.pelnelin;

import orion.acquila.libra.core.*;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CodeMath {
    public CodeMath() {
    }

    public static int combine(int p0, int p1, short p2, CharCodec p3) {
        return 0;
    }
}

package com.pelriren.pelnelin;

import orion.acquila.libra.core.*;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CodePointMath {
    public CodePointMath() {
    }

    public static int keyedPairSum(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int keyedSum(short p0, short p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int mapIndexedSum(int p0, int p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int mapKeyedSum(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int mapSum(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int mixedSum(int p0, int p1, int p2, Strategy p3) {
        return 0;
    }

    public static int mixedSum(int p0, int p1, short p2, Strategy p3) {
        return 0;
    }

    public static int mixedSum(short p0, int p1, int p2, Strategy p3) {
        return 0;
    }
}

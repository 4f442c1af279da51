package com.pelriren.pelnelin;

import orion.acquila.libra.core.*;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CharDecoder {
    public CharDecoder() {
    }

    public static int decode(int p0, int p1, short p2, CharCodec p3) {
        return 0;
    }

    public static int decodeChar(short p0, short p1, int p2, int p3, Strategy p4) {
        return 0;
    }

    public static int decodeCharWithKeys(short p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public static int decodeWithKeyAndIndex(int p0, short p1, int p2, int p3, CharCodec p4) {
        return 0;
    }

    public static int decodeWithSplitKey(int p0, int p1, int p2, short p3, CharCodec p4) {
        return 0;
    }

    public static int decodeWithSplitSum(int p0, int p1, int p2, CharCodec p3) {
        return 0;
    }

    public static int mix(int p0, int p1, int p2, short p3, Strategy p4) {
        return 0;
    }

    public int decode(int p0) {
        return 0;
    }
}

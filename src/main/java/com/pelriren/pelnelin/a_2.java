package com.pelriren.pelnelin;

/**
 * Per-character helpers of the SDK's own string-hiding layer (a minified name). The encoded literals of this
 * code base are empty and stay so: these helpers carry no decoding and only give the callers' loops a value.
 */
public final class a_2 {
    private a_2() {
    }

    public static int e(int a, int b, int value, int key, Object codec) {
        return 0;
    }

    public static int h(int a, int b, int value, Object codec) {
        return 0;
    }

    public static int s(int a, int b, int index, int value, Object codec) {
        return 0;
    }
}

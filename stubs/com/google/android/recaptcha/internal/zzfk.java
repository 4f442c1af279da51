package com.google.android.recaptcha.internal;

/**
 * Stand-in for an internal class of the reCAPTCHA SDK (not available offline): the one member the code calls,
 * the byte size of an unsigned varint.
 */
public final class zzfk {
    private zzfk() {
    }

    public static int zzy(int value) {
        int size = 1;
        while ((value & ~0x7f) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}

package com.google.android.gms.internal.firebase_auth_api;

import java.util.Arrays;

/**
 * Stand-in for an internal class of Firebase Auth (not available offline): an immutable copy of some bytes, the
 * one factory the code calls.
 */
public final class zzxt {
    private final byte[] bytes;

    private zzxt(byte[] bytes) {
        this.bytes = bytes;
    }

    public static zzxt zza(byte[] bytes) {
        return new zzxt(Arrays.copyOf(bytes, bytes.length));
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}

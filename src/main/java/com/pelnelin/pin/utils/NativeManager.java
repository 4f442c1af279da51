package com.pelnelin.pin.utils;

import android.content.Context;

/**
 * Keeps the component (PIN service or application) that the PIN SDK's native side works for. It is
 * created in constructors, before the component has its base context, so it only keeps the
 * reference.
 */
public class NativeManager {
    private static Context owner;

    public NativeManager(Context owner) {
        NativeManager.owner = owner;
    }

    public static Context getOwner() {
        return owner;
    }
}

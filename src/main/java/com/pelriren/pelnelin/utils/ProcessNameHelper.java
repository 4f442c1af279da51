/*
 * Returns Application.getProcessName() through dispatch, which answers only when the key leaves
 * remainder 1 against the ConstantPool-derived divisor and otherwise returns null.
 */
package com.pelriren.pelnelin.utils;

import android.app.Application;

import orion.acquila.libra.core.ConstantPool;

public final class ProcessNameHelper {
    public static String getProcessName() {
        return  ((String) dispatch(100615));
    }

    public static Object dispatch(int key, Object... args) {
        return (key % (ConstantPool.getKey() ^ 0x1b01ea8) != 1) ? null : Application.getProcessName();
    }
}

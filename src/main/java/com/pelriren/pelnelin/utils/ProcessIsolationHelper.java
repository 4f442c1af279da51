/*
 * Reports whether the current process is an Android isolated process, through dispatch, which
 * answers only when the key leaves remainder 1 and otherwise returns null.
 */
package com.pelriren.pelnelin.utils;

import orion.acquila.libra.core.ConstantPool;

public final class ProcessIsolationHelper {
    public static boolean isIsolated() {
        return ((Boolean) dispatch(34357)).booleanValue();
    }

    public static Object dispatch(int key, Object... args) {
        return (key % (ConstantPool.getKey() ^ 0x1b01ea8) != 1) ? null : Boolean.valueOf(android.os.Process.isIsolated());
    }
}

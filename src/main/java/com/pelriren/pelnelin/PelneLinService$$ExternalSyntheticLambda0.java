/*
 * Routes an uncaught thread exception to a static handler on PelneLinService. uncaughtException
 * passes a fixed selector, and dispatchUncaughtException calls the handler only when that
 * selector, reduced modulo a ConstantPool-derived divisor, leaves 1157.
 */
package com.pelriren.pelnelin;

import orion.acquila.libra.core.ConstantPool;

public final /* synthetic */ class PelneLinService$$ExternalSyntheticLambda0 implements Thread.UncaughtExceptionHandler {
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        dispatchUncaughtException(76004, thread, th);
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchUncaughtException(i, objArr);
    }

    private Object dispatchUncaughtException(int i, Object... objArr) {
        int key = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (key != 1157) {
            return null;
        }
        // objArr must hold the Thread first and the Throwable second, or the casts fail.
        PelneLinService.$r8$lambda$fAUyeFWG2EsGDePZxW7eIECsrxk((Thread) objArr[0], (Throwable) objArr[1]);
        return null;
    }
}

package com.pelriren.pelnelin.kernel;

import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.TransactionController;

class L2KernelNative2Java$1 implements Runnable {
    final L2KernelNative2Java outer;
    final Object cp6Lock;

    public L2KernelNative2Java$1(L2KernelNative2Java l2KernelNative2Java, Object obj) {
        this.outer = l2KernelNative2Java;
        this.cp6Lock = obj;
    }

    private Object dispatch(int code, Object... args) {
        // Acts only when code leaves remainder 995 against the key-derived divisor; a zero divisor
        // throws ArithmeticException.
        if (code % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        // Card removal is reported while holding the lock given to the constructor.
        synchronized (this.cp6Lock) {
            TransactionController.getInstance().notifyCardRemoved();
        }
        return null;
    }

    @Override
    public void run() {
        dispatch(20627);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}

package com.pelriren.pelnelin.kernel;

import com.pelriren.pelnelin.interfaces.L2KernelListener;

import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.TransactionController;

/**
 * Java side of the native L2 kernel (KernelBridge loads the library): the kernel reports its
 * events to {@link #l2KernelListener}. A card removal is passed on by CardRemovalNotifier while
 * the card lock is held.
 */
public class L2KernelNative2Java {

    public static L2KernelListener l2KernelListener;

    private final Object cardLock = new Object();

    /** Called by the native kernel when the card has left the field. */
    public void onCardRemoved() {
        new Thread(new CardRemovalNotifier(this, cardLock)).start();
    }

    private static class CardRemovalNotifier implements Runnable {
        final L2KernelNative2Java outer;
        final Object cp6Lock;

        public CardRemovalNotifier(L2KernelNative2Java l2KernelNative2Java, Object obj) {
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
}

package com.pelriren.pelnelin.kernel;

import com.pelriren.pelnelin.interfaces.L2KernelListener;

/**
 * Java side of the native L2 kernel (KernelBridge loads the library): the kernel reports its
 * events to {@link #l2KernelListener}. A card removal is passed on by L2KernelNative2Java$1 while
 * the card lock is held.
 */
public class L2KernelNative2Java {

    public static L2KernelListener l2KernelListener;

    private final Object cardLock = new Object();

    /** Called by the native kernel when the card has left the field. */
    public void onCardRemoved() {
        new Thread(new L2KernelNative2Java$1(this, cardLock)).start();
    }
}

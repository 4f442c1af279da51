/*
 * Adapts unregister results to an OperationListener. Success becomes onSuccess2(null), and an
 * error becomes onStatus with the error's code, -1 as the second value, and the error's message.
 * Both callbacks pass fixed selectors to dispatchUnregister, which picks the branch by the
 * selector's remainder.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.UnregisterListener;
import com.pelriren.pelnelin.results.PelneLinError;

import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.OperationListener;

class PelneLinService$10 implements UnregisterListener {
    final OperationListener listener;
    final PelneLinService service;

    public PelneLinService$10(PelneLinService pelneLinService, OperationListener operationListener) {
        this.service = pelneLinService;
        this.listener = operationListener;
    }

    @Override // com.pelriren.pelnelin.interfaces.UnregisterListener
    public void onUnregisterError(PelneLinError pelneLinError) {
        dispatchUnregister(107603, pelneLinError);
    }

    @Override // com.pelriren.pelnelin.interfaces.UnregisterListener
    public void onUnregisterSuccess() {
        dispatchUnregister(8217, new Object[0]);
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchUnregister(i, objArr);
    }

    private Object dispatchUnregister(int i, Object... objArr) {
        // Remainder 854 is the error branch and 855 the success branch; any other remainder does
        // nothing.
        int key = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (key != 854) {
            if (key != 855) {
                return null;
            }
            this.listener.onSuccess2(null);
            return null;
        }
        PelneLinError pelneLinError = (PelneLinError) objArr[0];
        // The second status argument is always -1 on this path.
        this.listener.onStatus(pelneLinError.getErrorCode(), -1, pelneLinError.getErrorMessage());
        return null;
    }
}

/*
 * Relays OperationListener callbacks from the key fetch in PelneLinService$11 to that runnable's
 * SettleListener. Each callback packs its arguments and passes a fixed selector to
 * dispatchSettleCallback, which chooses the branch by the selector's remainder. Every branch
 * returns early when the listener is null.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.SettleListener;
import com.pelriren.pelnelin.model.response.SettleResponse;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.OperationListener;

class PelneLinService$11$1 implements OperationListener {
    final PelneLinService$11 this$1;

    public PelneLinService$11$1(PelneLinService$11 r1) {
        this.this$1 = r1;
    }

    @Override // orion.acquila.libra.core.OperationListener
    public void onError(InternalErrorCodes internalErrorCodes, String str) {
        dispatchSettleCallback(20256, internalErrorCodes, str);
    }

    @Override // orion.acquila.libra.core.OperationListener
    public void onSuccess2(Object obj) {
        dispatchSettleCallback(22715, obj);
    }

    @Override // orion.acquila.libra.core.OperationListener
    public void onStatus(int i, int i2, String str) {
        dispatchSettleCallback(118653, Integer.valueOf(i), Integer.valueOf(i2), str);
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchSettleCallback(i, objArr);
    }

    private Object dispatchSettleCallback(int i, Object... objArr) {
        // Remainders 624, 629 and 861 are the error, success and status branches; any other
        // remainder is ignored.
        int key = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (key == 624) {
            InternalErrorCodes internalErrorCodes = (InternalErrorCodes) objArr[0];
            String str = (String) objArr[1];
            SettleListener settleListener = this.this$1.listener;
            if (settleListener == null) {
                return null;
            }
            // Only the error code reaches the new PelneLinError.
            settleListener.onError(new PelneLinError(internalErrorCodes));
            return null;
        } else if (key == 629) {
            Object settleResponse = objArr[0];
            SettleListener settleListener2 = this.this$1.listener;
            if (settleListener2 == null) {
                return null;
            }
            // The result must be a SettleResponse, or the cast throws ClassCastException.
            settleListener2.onSuccess((SettleResponse) settleResponse);
            return null;
        } else if (key != 861) {
            return null;
        } else {
            int intValue = ((Integer) objArr[0]).intValue();
            int intValue2 = ((Integer) objArr[1]).intValue();
            String str2 = (String) objArr[2];
            if (this.this$1.listener == null) {
                return null;
            }
            // A status report becomes an E104 error, with the status code, sub-code and message
            // kept as its internal details.
            PelneLinError pelneLinError = new PelneLinError();
            pelneLinError.setErrorCode(InternalErrorCodes.E104);
            pelneLinError.setInternalErrorCode(intValue);
            pelneLinError.setInternalErrorSubCode(intValue2);
            pelneLinError.setInternalErrorMessage(str2);
            this.this$1.listener.onError(pelneLinError);
            return null;
        }
    }
}

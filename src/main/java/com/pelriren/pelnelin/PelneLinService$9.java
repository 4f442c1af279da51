/*
 * Runs a device-info sync for an app-version check. run sends a fixed key to dispatchRun, which
 * acts only when the key's remainder is 995. It then calls syncDeviceInfo on the object from
 * access$400, passing a PelneLinService$9$1 that reports to the same listener.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.CheckAppVersionListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.ConstantPool;

class PelneLinService$9 implements Runnable {

    final CheckAppVersionListener listener;
    final PelneLinService this$0;

    public PelneLinService$9(PelneLinService this$0, CheckAppVersionListener checkAppVersionListener) {
        this.this$0 = this$0;
        this.listener = checkAppVersionListener;
    }

    private Object dispatchRun(int key, Object... args) {
        // Any other remainder returns at once, and the listener gets no callback.
        if (key % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        try {
            PelneLinService.access$400(this.this$0).syncDeviceInfo(new PelneLinService$9$1(this));
        } catch (Exception ex) {
            PelneLinLogger.logStackTrace(ex, false);
            PelneLinError pelneLinError = new PelneLinError();
            pelneLinError.setErrorCode(InternalErrorCodes.E100);
            pelneLinError.setInternalErrorMessage(ex.getLocalizedMessage());
            this.listener.onCheckAppVersionError(pelneLinError);
        }
        return null;
    }

    @Override
    public void run() {
        dispatchRun(36578);
    }

    public Object dispatch(int key, Object... args) {
        return dispatchRun(key, args);
    }
}

/*
 * Runs the POS check. When the service is initialized, it asks the check service to check the POS
 * with a wrapper that reports back to the caller's listener; otherwise the caller gets E120 at
 * once. An exception while starting the check is logged and reported as E100 with its localized
 * message.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.CheckPOSServiceListener;
import com.pelriren.pelnelin.interfaces.CustomUpdateListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.ConstantPool;

class PelneLinService$6 implements Runnable {
    public PelneLinService$6(PelneLinService self, CheckPOSServiceListener checkPOSListener,
                            CustomUpdateListener customUpdateListener) {
        this.self = self;
        this.checkPOSListener = checkPOSListener;
        this.customUpdateListener = customUpdateListener;
    }

    private Object handle(int what, Object... args) {
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                try {
                    // Only initialization's ready or register-needed paths set this flag, so a
                    // check made before either of them gets E120.
                    if (PelneLinService.isInitialized(this.self)) {
                        // The wrapper reads the listeners from this task, including the
                        // custom-update listener used for UI entries.
                        PelneLinService.getCheckService(this.self).checkPOS(
                                new PelneLinService$6$1(this));
                    } else {
                        PelneLinError error = new PelneLinError();
                        error.setErrorCode(InternalErrorCodes.E120);
                        this.checkPOSListener
                                .onCheckPOSError(error);
                    }
                } catch (Exception ex) {
                    PelneLinLogger.logStackTrace(ex, false);
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E100);
                    error.setInternalErrorMessage(ex.getLocalizedMessage());
                    this.checkPOSListener.onCheckPOSError(error);
                }
        }
        return null;
    }

    @Override
    public void run() {
        handle(89339);
    }

    final PelneLinService self;
    final CheckPOSServiceListener checkPOSListener;
    /**
     * May be null; the wrapper checks for null before forwarding each custom UI entry.
     */
    final CustomUpdateListener customUpdateListener;

    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}

/*
 * Starts service initialization on whatever thread runs it: the registry receives an
 * initialization listener that wraps the caller's listener, together with the custom-update
 * listener. Any exception thrown while starting is logged and reported to the caller as E100 with
 * the exception's localized message.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.CustomUpdateListener;
import com.pelriren.pelnelin.interfaces.InitializeListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.ConstantPool;

class PelneLinService$3 implements Runnable {
    public PelneLinService$3(PelneLinService self, InitializeListener initializeListener, CustomUpdateListener customUpdateListener) {
        this.self = self;
        this.initializeListener = initializeListener;
        this.customUpdateListener = customUpdateListener;
    }

    private Object handle(int what, Object... args) {
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                try {
                    // The wrapper keeps this task so that its callbacks can reach the caller's
                    // listener and the service.
                    PelneLinService.getRegistry(this.self).initialize(new PelneLinService$3$1(this),
                            this.customUpdateListener);
                    break;
                } catch (Exception ex) {
                    // The full stack trace goes only to the log; the caller receives just the code
                    // and the message.
                    PelneLinLogger.logStackTrace(ex, false);
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E100);
                    error.setInternalErrorMessage(ex.getLocalizedMessage());
                    this.initializeListener.onInitializeError(error);
                    break;
                }
        }
        return null;
    }

    @Override
    public void run() {
        handle(26762);
    }

    final PelneLinService self;
    final InitializeListener initializeListener;
    final CustomUpdateListener customUpdateListener;

    /**
     * Exposes handle for any call code; like run, it always gets null back.
     */
    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}

/*
 * Requests receipt data. When the service is initialized, it asks the check service to send the
 * receipt for the given merchant and terminal IDs, with a wrapper that reports back to the
 * caller's listener; otherwise the caller gets E120 at once. An exception while starting is logged
 * and reported as E100 with its localized message.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.ReceiptDataListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.ConstantPool;

class PelneLinService$7 implements Runnable {
    public PelneLinService$7(PelneLinService self, ReceiptDataListener receiptDataListener, String merchantId,
                            String terminalId) {
        this.self = self;
        this.receiptDataListener = receiptDataListener;
        this.merchantId = merchantId;
        this.terminalId = terminalId;
    }

    private Object handle(int what, Object... args) {
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                try {
                    // Only initialization's ready or register-needed paths set this flag, so a
                    // request made before either of them fails with E120.
                    if (PelneLinService.isInitialized(this.self)) {
                        // The IDs are passed as given, and the wrapper keeps this task so it can
                        // reach the receipt-data listener.
                        PelneLinService.getCheckService(this.self).sendReceipt(this.merchantId,
                                this.terminalId, new PelneLinService$7$1(this));
                    } else {
                        PelneLinError error = new PelneLinError();
                        error.setErrorCode(InternalErrorCodes.E120);
                        this.receiptDataListener
                                .onGetReceiptDataError(error);
                    }
                } catch (Exception ex) {
                    // The full stack trace goes only to the log; the caller receives just the code
                    // and the localized message.
                    PelneLinLogger.logStackTrace(ex, false);
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E100);
                    error.setInternalErrorMessage(ex.getLocalizedMessage());
                    this.receiptDataListener.onGetReceiptDataError(error);
                }
        }
        return null;
    }

    @Override
    public void run() {
        handle(42713);
    }

    final PelneLinService self;
    final ReceiptDataListener receiptDataListener;
    final String merchantId;
    final String terminalId;

    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}

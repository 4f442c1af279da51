/*
 * Turns check-POS operation callbacks into calls on the caller's listener. Failures become
 * PelneLinError objects. Success sets the service-wide check flag, forwards custom UI entries and
 * then reports success.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.model.response.CustomUIResponse;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.List;

import orion.acquila.libra.core.ApiErrorMapper;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.OperationListener;

class PelneLinService$6$1 implements OperationListener {
    public PelneLinService$6$1(PelneLinService$6 self) {
        this.self = self;
    }

    private Object handle(int what, Object... args) {
        switch (what % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624: {
                // This branch passes the internal code through unchanged and sets no raw code or
                // subcode.
                InternalErrorCodes internalErrorCode = (InternalErrorCodes) args[0];
                String message = (String) args[1];
                PelneLinError error = new PelneLinError();
                error.setErrorCode(internalErrorCode);
                error.setInternalErrorMessage(message);
                this.self.checkPOSListener.onCheckPOSError(error);
                break;
            }
            case 629: {
                Object response = args[0];
                // The static flag is set before the listener hears of success, and it is set even
                // when the response is not a list.
                PelneLinService.isCheckPOSSuccess = true;
                // Only a List response is walked, and elements that are not CustomUIResponse are
                // skipped; with no custom-update listener nothing is forwarded, but success is
                // still reported.
                if (response instanceof List) {
                    List customList = (List) response;
                    for (Object jo : customList) {
                        if (this.self.customUpdateListener != null) {
                            if (jo instanceof CustomUIResponse) {
                                this.self.customUpdateListener
                                        .onUIUpdated((CustomUIResponse) jo);
                            }
                        }
                    }
                }
                this.self.checkPOSListener.onCheckPOSSuccess();
                break;
            }
            case 861: {
                int errorCode = (Integer) args[0];
                int subCode = (Integer) args[1];
                String msg = (String) args[2];
                PelneLinError error = new PelneLinError();
                // The raw code and subcode are mapped to a public error code, and the raw values
                // are kept on the error as well, so the listener sees both.
                error.setErrorCode(ApiErrorMapper.mapErrorCode(errorCode, subCode));
                error.setInternalErrorCode(errorCode);
                error.setInternalErrorSubCode(subCode);
                error.setInternalErrorMessage(msg);
                this.self.checkPOSListener.onCheckPOSError(error);
                break;
            }
        }
        return null;
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String msg) {
        handle(38661, errorCode, msg);
    }

    @Override
    public void onSuccess2(Object response) {
        handle(120875, response);
    }

    @Override
    public void onStatus(int arg1, int arg2, String msg) {
        handle(47487, arg1, arg2, msg);
    }

    final PelneLinService$6 self;

    public Object dispatch(int what, Object... args) {
        return handle(what, args);
    }
}

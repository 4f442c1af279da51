package com.pelriren.pelnelin;

import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.ApiErrorMapper;
import orion.acquila.libra.core.OperationListener;

/**
 * Routes custom-request outcomes to one CustomRequestListener. onError and onStatus both end in
 * onCustomRequestError, so callers see a single failure path.
 */
class CustomCallbackListener implements OperationListener {

    private final CustomRequestListener callback;

    private final Object customResponse;

    public CustomCallbackListener(CustomRequestListener callback, Object customResponse) {
        this.callback = callback;
        this.customResponse = customResponse;
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String message) {
        PelneLinError error = new PelneLinError();
        error.setErrorCode(errorCode);
        error.setInternalErrorMessage(message);

        callback.onCustomRequestError(error);
    }

    @Override
    public void onSuccess2(Object response) {
        // The object captured at construction is forwarded, not the received one
        callback.onGetCustomResponse(customResponse);
    }

    @Override
    public void onStatus(int status, int subCode, String message) {
        PelneLinError error = new PelneLinError();
        // Only the mapped code is set here. The status message is dropped, unlike onError, which
        // keeps its message.
        error.setErrorCode(ApiErrorMapper.mapErrorCode(status, subCode));

        callback.onCustomRequestError(error);
    }
}

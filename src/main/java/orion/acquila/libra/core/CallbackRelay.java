package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

/** Hands the PIN application's answers on to the listener that PinAppController.attachCallback was given. */
public class CallbackRelay implements PaymentCallback {
    final PinAppController owner;
    final OperationListener listener;

    public CallbackRelay(PinAppController owner, OperationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result, ResultCodes resultCodes) {
        listener.onSuccess2(result);
    }

    @Override
    public void onFailure(InternalErrorCodes errorCode, String message) {
        listener.onError(errorCode, message);
    }

    @Override
    public void onProgress(int code, int status, String message) {
        listener.onStatus(code, status, message);
    }
}

/*
 * Adapts OperationListener callbacks by sending each listener method's arguments, with a fixed
 * selector, into one private switch. That switch relays progress both to the PaymentCallback and
 * to the ResultBus log. It delivers responses with ResultCodes.SUCCESS and routes errors by code.
 * The case each selector reaches depends on ConstantPool.getKey() at call time.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.constants.CurrencyCode;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * OperationListener implementation that forwards errors, responses and progress
 * to the outer PaymentCallback; E123 errors are handed to the PinAppController instead.
 */
public class ErrorCallbackImpl implements OperationListener {
    final TransactionController handler;
    final PaymentCallback callback;
    final long timeoutMs;
    final CurrencyCode currency;

    public ErrorCallbackImpl(TransactionController handler, PaymentCallback callback,
                             long timeoutMs, CurrencyCode currency) {
        this.handler   = handler;
        this.callback  = callback;
        this.timeoutMs = timeoutMs;
        this.currency  = currency;
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String msg) {
        dispatch(71790, errorCode, msg);
    }

    @Override
    public void onSuccess2(Object response) {
        dispatch(9218, response);
    }

    @Override
    public void onStatus(int code, int arg0, String desc) {
        dispatch(49941, code, arg0, desc);
    }

    private Object dispatch(int selector, Object... args) {
        switch (selector % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 861: {
                int code = (Integer) args[0];
                int arg0 = (Integer) args[1];
                String desc = (String) args[2];
                callback.onProgress(code, arg0, desc);
                // Progress reaches the callback first, then the same three values are logged on
                // the ResultBus singleton.
                ResultBus.getInstance().logEvent(code, arg0, desc);
                break;
            }
            case 624: {
                InternalErrorCodes err = (InternalErrorCodes) args[0];
                String msg = (String) args[1];
                if (err == InternalErrorCodes.E123) {
                    // For E123 the outer callback's onFailure is not called here; instead a
                    // CallbackForwarder wrapping this listener is attached to the PinAppController
                    // singleton.
                    PinAppController.getInstance().attachCallback(new CallbackForwarder(this));
                } else {
                    callback.onFailure(err, msg);
                }
                break;
            }
            case 629: {
                Object response = args[0];
                callback.onResponse(response, ResultCodes.SUCCESS);
                int key = KeyTable.getKeyInt();
                // Logs a decoded message after the response has been delivered, recomputing the
                // short key from KeyTable on each call.
                PelneLinLogger.i(StringDecoder2.decode("", (short) ((~key | 0xFFFFC7DB)
                        & (key | 0x3824))));
                break;
            }
        }
        return null;
    }

    /**
     * Exposes the switch to callers with their own selector; args must match the chosen case's
     * casts, or a ClassCastException results.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}

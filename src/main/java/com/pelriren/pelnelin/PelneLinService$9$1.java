/*
 * Reports the result of a device-info sync to the CheckAppVersionListener held by the enclosing
 * PelneLinService$9. Each OperationListener callback passes its arguments with a fixed key to
 * dispatchResult, which picks a branch from the key's remainder. That branch makes at most one
 * listener call: valid, force update, optional update or a PelneLinError.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import orion.acquila.libra.core.CodeConstants;
import orion.acquila.libra.core.ApiError;
import orion.acquila.libra.core.OperationListener;
import orion.acquila.libra.core.Codes;
import orion.acquila.libra.core.ConstantPool;

class PelneLinService$9$1 implements OperationListener {

    /**
     * Enclosing runnable, whose listener field receives every report.
     */
    final PelneLinService$9 this$1;

    public PelneLinService$9$1(PelneLinService$9 this$1) {
        this.this$1 = this$1;
    }

    private Object dispatchResult(int key, Object... args) {
        // The divisor is ConstantPool.getKey() XOR a constant, so which case a key reaches is
        // fixed only at run time. Java's % keeps the key's sign, and a zero divisor throws
        // ArithmeticException. Each case casts args the way one callback packs them, so a key
        // landing on the wrong case fails with ClassCastException or
        // ArrayIndexOutOfBoundsException.
        switch (key % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624: {
                InternalErrorCodes errorCode = (InternalErrorCodes) args[0];
                String internalErrorMessage = (String) args[1];
                PelneLinError pelneLinError = new PelneLinError();
                pelneLinError.setErrorCode(errorCode);
                pelneLinError.setInternalErrorMessage(internalErrorMessage);
                this.this$1.listener.onCheckAppVersionError(pelneLinError);
                break;
            }
            case 629: {
                Object data = args[0];
                // A null payload counts as success and is reported as valid without further
                // checks.
                if (data == null) {
                    this.this$1.listener.onValid();
                    break;
                }
                ApiError error = (ApiError) data;
                // Both update outcomes require the sub-code APP_VERSION_STATUS, and the code then
                // picks forced or optional. Any other ApiError falls to E104, and a non-null
                // payload that is not an ApiError throws ClassCastException.
                if (error.getErrorSubCode() == Codes.APP_VERSION_STATUS && error.getErrorCode() == CodeConstants.FORCE_UPDATE) {
                    this.this$1.listener.onForceUpdateRequired();
                } else if (error.getErrorSubCode() == Codes.APP_VERSION_STATUS && error.getErrorCode() == CodeConstants.OPTIONAL_UPDATE) {
                    this.this$1.listener.onUpdateRequired();
                } else {
                    PelneLinError pelneLinError = new PelneLinError();
                    pelneLinError.setErrorCode(InternalErrorCodes.E104);
                    // The internal error code receives the API sub-code, and the internal sub-code
                    // receives the API code.
                    pelneLinError.setInternalErrorCode(error.getErrorSubCode());
                    pelneLinError.setInternalErrorSubCode(error.getErrorCode());
                    pelneLinError.setInternalErrorMessage(error.getMessage());
                    this.this$1.listener.onCheckAppVersionError(pelneLinError);
                }
                break;
            }
            case 861: {
                // Unboxing throws NullPointerException if either status value is null.
                int statusCode = (Integer) args[0];
                int statusSubCode = (Integer) args[1];
                String message = (String) args[2];
                PelneLinError pelneLinError = new PelneLinError();
                pelneLinError.setErrorCode(InternalErrorCodes.E104);
                pelneLinError.setInternalErrorCode(statusCode);
                pelneLinError.setInternalErrorSubCode(statusSubCode);
                pelneLinError.setInternalErrorMessage(message);
                this.this$1.listener.onCheckAppVersionError(pelneLinError);
                break;
            }
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String internalErrorMessage) {
        dispatchResult(87741, errorCode, internalErrorMessage);
    }

    @Override
    public void onSuccess2(Object data) {
        dispatchResult(61979, data);
    }

    @Override
    public void onStatus(int statusCode, int statusSubCode, String message) {
        dispatchResult(99021, statusCode, statusSubCode, message);
    }

    /**
     * Exposes dispatchResult with a caller-chosen key, so the same branches can be reached without
     * the three callbacks.
     */
    public Object dispatch(int key, Object... args) {
        return dispatchResult(key, args);
    }
}

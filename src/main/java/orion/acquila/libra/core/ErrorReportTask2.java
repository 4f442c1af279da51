/*
 * Carries an error code and message to ErrorReporter5.notifyError together with the owning
 * ErrorListener when run. run sends a fixed selector to dispatch, which acts only when the
 * remainder modulo a key-derived value is 995. Any other selector passed to invoke does nothing
 * and returns null.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public final class ErrorReportTask2 implements Runnable {
    public final ErrorListener owner;

    public final InternalErrorCodes errorCode;

    public final String message;

    public ErrorReportTask2(ErrorListener owner, InternalErrorCodes errorCode, String message) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final void run() {
        dispatch(105290);
    }

    private Object dispatch(int selector, Object... objects) {
        Object result;

        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995: {
                ErrorReporter5.notifyError(this.owner, this.errorCode, this.message);
                result = null;
                break;
            }
            default: {
                result = null;
            }
        }
        return result;
    }

    public Object invoke(int selector, Object... objects) {
        return dispatch(selector, objects);
    }
}

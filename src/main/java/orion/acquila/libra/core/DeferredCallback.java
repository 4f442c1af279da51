/*
 * Wraps a CallbackDispatcher2, an error code and a message into a Runnable so that forwarding the
 * error can happen later. Both run and dispatchCallback go through runCallbackCase, which forwards
 * the stored error only when the selector modulo the key-derived divisor is 995.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public final class DeferredCallback implements Runnable {

    public final CallbackDispatcher2 handler;
    public final InternalErrorCodes errorCodes;
    public final String message;

    public DeferredCallback(CallbackDispatcher2 handler, InternalErrorCodes errorCodes, String message) {
        this.handler = handler;
        this.errorCodes = errorCodes;
        this.message = message;
    }

    private Object runCallbackCase(int selector, Object... args) {
        // The divisor is computed from ConstantPool.getKey on every call, so which case runs
        // depends on that key as well as the selector.
        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                CallbackDispatcher2.forwardError(handler, errorCodes, message);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void run() {
        runCallbackCase(102836);
    }

    public Object dispatchCallback(int opcode, Object... args) {
        return runCallbackCase(opcode, args);
    }
}

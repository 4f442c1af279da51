/*
 * Runnable that, when run, forwards a stored error code and message to a listener through
 * CustomUpdateNotifier.sendError; all three fields are fixed at construction.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public final class ErrorTask implements Runnable {

    public final ErrorListener listener;

    public final InternalErrorCodes code;

    public final String message;

    public ErrorTask(ErrorListener listener, InternalErrorCodes code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    private Object handle(int op, Object... args) {
        // Only an op leaving remainder 995 under the ConstantPool-derived modulus sends the error;
        // run relies on its fixed code passing this check.
        if (op % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        CustomUpdateNotifier.sendError(listener, code, message);
        return null;
    }

    @Override
    public final void run() {
        handle(106517);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

}

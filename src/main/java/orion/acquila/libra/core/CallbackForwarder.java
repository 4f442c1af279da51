/*
 * Forwards events from an operation to the caller's callback held in an ErrorCallbackImpl. Each
 * listener method passes a fixed marker and its arguments to one private handler, which reduces
 * the marker with a key read at run time to choose a branch. Errors and progress go straight to
 * the stored callback. A success result starts a payment through the PinAppController singleton,
 * using the timeout and currency stored with the callback, and wraps this forwarder in a
 * KernelListenerAdapter for the next step.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class CallbackForwarder implements OperationListener {
    /**
     * Supplies both the callback to notify and the payment parameters (timeoutMs, currency) read
     * when a success is handled.
     */
    final ErrorCallbackImpl counter;

    public CallbackForwarder(ErrorCallbackImpl callback) {
        this.counter = callback;
    }

    private Object handle(int marker, Object... args) {
        // The marker is taken modulo a divisor built from OpcodeKey at run time, and the remainder
        // picks the branch; any remainder not listed reaches default and returns null without side
        // effects.
        switch (marker % (OpcodeKey.value() ^ 0x1b01ea8)) {
            case 624 -> {
                // The argument order must match onError, with the error code first and the text
                // second, or these casts throw ClassCastException.
                InternalErrorCodes code = (InternalErrorCodes)args[0];
                String text = (String)args[1];
                this.counter.callback.onFailure(code, text);
                return null;
            }
            case 629 -> {
                // The success result is read but not passed on; only the stored timeout and
                // currency reach submitPayment.
                Object result = args[0];
                PinAppController controller = PinAppController.getInstance();
                ErrorCallbackImpl callback = this.counter;
                // timeoutMs is cast to int, so a value beyond the int range is truncated. The
                // adapter keeps a reference to this forwarder so later kernel events can come back
                // through it.
                controller.submitPayment((int)callback.timeoutMs, callback.currency, new KernelListenerAdapter(this));
                return null;
            }
            case 861 -> {
                // Unboxing throws NullPointerException if either number arrives as null.
                int timeout = (Integer)args[0];
                int attempts = (Integer)args[1];
                String message = (String)args[2];
                this.counter.callback.onProgress(timeout, attempts, message);
                return null;
            }
            default -> {
                return null;
            }
        }
    }

    /**
     * Loads a native library by name through the current Runtime; this is independent of the
     * dispatch path.
     */
    public static void loadLibrary(String name) {
        Runtime.getRuntime().loadLibrary(name);
    }

    @Override
    public void onError(InternalErrorCodes code, String message) {
        // The marker is fixed, but the branch it reaches depends on the run-time key.
        handle(1851, code, message);
    }

    @Override
    public void onSuccess2(Object result) {
        handle(17807, result);
    }

    @Override
    public void onStatus(int timeout, int attempts, String message) {
        handle(15585, timeout, attempts, message);
    }

    /**
     * Lets outside code run the same handler with its own opcode, which is reduced in the same
     * way.
     */
    public Object dispatch(int op, Object... args) {
        return this.handle(op, args);
    }
}

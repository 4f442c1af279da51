/*
 * Routes error, progress and completion events to an ErrorListener. The instance side implements
 * OperationListener: each callback passes a selector to dispatchEvent, which wraps the listener
 * and arguments in a task and posts it to the main thread through sink. The static side uses
 * dispatchStatic as a single switch. Its private helpers and public entry points call back into
 * it, and it either calls the listener directly or calls another helper. matchesPattern is a
 * standalone byte check that uses none of this state.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class ErrorReporter4 implements OperationListener {

    /**
     * Receives every task that dispatchEvent posts, so listener calls happen on the main thread
     * rather than on the caller's thread.
     */
    final DispatchOwner sink;

    /**
     * Listener that every posted task is built around. It is fixed at construction and shared by
     * all three event kinds.
     */
    final ErrorListener callback;

    public ErrorReporter4(DispatchOwner sink, ErrorListener callback) {
        this.sink = sink;
        this.callback = callback;
    }

    private static void reportError(ErrorListener callback, int status, int progress, String message) {
        dispatchStatic(38042, callback, status, progress, message);
    }

    /**
     * The case comes from the selector's remainder modulo a runtime value derived from
     * ConstantPool.getKey(). The args must match the chosen case exactly in order and type, or a
     * ClassCastException or ArrayIndexOutOfBoundsException follows. Cases 1 to 3 call the private
     * helpers, which re-enter here with new selectors. Cases 5, 7 and 8 call the listener
     * directly. Any unmatched remainder returns null and does nothing.
     */
    public static Object dispatchStatic(int selector, Object... args) {
        switch (selector % (0x1b01ea8 ^ ConstantPool.getKey())) {
            case 1:
                ErrorReporter4.notifyError((ErrorListener) args[0], (InternalErrorCodes) args[1], (String) args[2]);
                return null;
            case 2:
                ErrorReporter4.reportError((ErrorListener) args[0], (Integer) args[1], (Integer) args[2], (String) args[3]);
                return null;
            default:
                break;
            case 3:
                ErrorReporter4.notifyDone((ErrorListener) args[0]);
                return null;
            case 5:
                ((ErrorListener) args[0]).onProgress((Integer) args[1], (Integer) args[2], (String) args[3]);
                return null;
            case 7:
                ((ErrorListener) args[0]).onError((InternalErrorCodes) args[1], (String) args[2]);
                return null;
            case 8:
                ((ErrorListener) args[0]).onResult(null, ResultState.DONE);
                return null;
        }
        return null;
    }

    /**
     * h + 248 - (h | 0xf8) equals h & 0xf8, because a + b = (a | b) + (a & b). The first test
     * therefore holds for bytes 0xF0 to 0xF7, for example 0xF3 & 0xF8 = 0xF0 = 240. The third byte
     * must have bits 7 and 4 set and bit 6 clear, for example 0x95 & 0xD0 = 0x90. Because &&
     * short-circuits, data[offset + 2] is read only when the first byte matches; offset + 2 must
     * then lie inside the array.
     */
    public static boolean matchesPattern(byte[] data, int offset) {
        byte h = data[offset];
        return h + 248 - (h | 0xf8) == 240 && (data[offset + 2] & 0xd0) == 144;
    }

    public static void notifyReady(ErrorListener callback) {
        ErrorReporter4.dispatchStatic(28224, callback);
    }

    private static void notifyError(ErrorListener callback, InternalErrorCodes code, String message) {
        ErrorReporter4.dispatchStatic(23320, callback, code, message);
    }

    public static void dispatchError(ErrorListener callback, InternalErrorCodes code, String message) {
        ErrorReporter4.dispatchStatic(73621, callback, code, message);
    }

    private static void notifyDone(ErrorListener callback) {
        ErrorReporter4.dispatchStatic(111665, callback);
    }

    public static void reportFailure(ErrorListener callback, int status, int progress, String message) {
        ErrorReporter4.dispatchStatic(74849, callback, status, progress, message);
    }

    /**
     * Each case posts a fresh task and does not call the listener here, so the listener always
     * runs later on the main thread. An unmatched remainder posts nothing and returns null.
     */
    private Object dispatchEvent(int selector, Object... args) {
        switch (selector % (0x1b01ea8 ^ ConstantPool.getKey())) {
            case 624: {
                InternalErrorCodes code = (InternalErrorCodes) args[0];
                String message = (String) args[1];
                DispatchOwner.postToMainThread(this.sink, new ReflectiveTask4(this.callback, code, message));
                break;
            }
            case 629: {
                // The success value is read but not passed on, because ProcessTask is built from
                // the callback alone.
                Object result = args[0];
                DispatchOwner.postToMainThread(this.sink, new ProcessTask(this.callback));
                break;
            }
            case 861: {
                int current = (Integer) args[0];
                int total = (Integer) args[1];
                String message = (String) args[2];
                // This is the last case, so no break is needed; control falls to the shared
                // return.
                DispatchOwner.postToMainThread(this.sink, new ExtractTask(this.callback, current, total, message));
            }
        }
        return null;
    }

    @Override
    public void onError(InternalErrorCodes code, String message) {
        this.dispatchEvent(28845, code, message);
    }

    @Override
    public void onSuccess2(Object o) {
        this.dispatchEvent(111059, o);
    }

    @Override
    public void onStatus(int progress, int total, String message) {
        this.dispatchEvent(2088, progress, total, message);
    }

    public Object invoke(int method, Object... args) {
        return this.dispatchEvent(method, args);
    }

}

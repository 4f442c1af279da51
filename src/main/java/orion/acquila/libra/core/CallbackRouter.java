/*
 * Forwards completion callbacks from an operation to the listener of the ProfileUploadTask reached
 * through the wrapped ResponseTask. onError, onSuccess2 and onStatus each pass a fixed selector to
 * invoke, which reduces it modulo a key-derived value and switches on the remainder. Errors and
 * statuses are relayed unchanged. A success is routed by the host state of the task's service: it
 * either finishes or continues with certificate verification or loading, passing this router back
 * as the next callback. A remainder that matches no case does nothing and returns null.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

import app.support.helpers.Shims;

public class CallbackRouter implements OperationListener {
    public static volatile SecureRequestQueue authState;
    public static int retryLimit = 10;
    final ResponseTask context;

    public CallbackRouter(ResponseTask responseTask) {
        this.context = responseTask;
    }

    /**
     * Derives a base and a step key from SecureRng, KeyTable, PcgRandom and ConstantPool. It then
     * walks a StringCursor, maps each character through its Strategy with a per-index key and
     * passes the resulting code points with a decoded string to Shims.registerCodePoints.
     */
    public static void initTable() {
        int rngValue = SecureRng.nextInt3();
        // The two constants are bitwise complements, so this is the complement of rngValue ^
        // 0x2dacc824; the mixing expression on the next line is a plain XOR of mask and keyValue.
        int mask = (~rngValue | 0x2dacc824) & (0xd25337db | rngValue);
        int keyValue = KeyTable.getKeyInt();
        String decoded = Reporter.decode("", (short) (mask & ~keyValue | ~mask & keyValue));
        int first = PcgRandom.getInt() ^ 0x47df679d;
        int second = KeyTable.getKeyInt() ^ 0x6b086481;
        short base = (short) (first ^ ConstantPool.getKey());
        short step = (short) (second ^ ConstantPool.getKey());

        int[] chars = new int[2];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int product = index * step;
            // This is product ^ base, so each character index gets its own key derived from index
            // * step.
            int key = ~product & base | ~base & product;
            // (key & offset) + (key | offset) equals key + offset; for example key 5 and offset 3
            // give 1 + 7 = 8.
            chars[index] = strategy.mapChar((key & offset) + (offset | key));
            // (index | 1) + (index & 1) equals index + 1: index 0 gives 1 + 0 and index 1 gives 1
            // + 1.
            index = (index | 1) + (index & 1);
        }

        Shims.registerCodePoints(0, index, decoded, chars);
    }


    @Override
    public void onError(InternalErrorCodes errorCodes, String s) {
        invoke(90195, errorCodes, s);
    }

    @Override
    public void onSuccess2(Object o) {
        invoke(629, o);
    }

    @Override
    public void onStatus(int i, int i1, String s) {
        invoke(63438, i, i1, s);
    }

    public Object invoke(int selector, Object... args) {
        Object result;

        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624: {
                InternalErrorCodes errorCode = (InternalErrorCodes) args[0];
                String message = (String) args[1];
                // Relays the error code and message unchanged to the task's listener.
                this.context.owner.task.listener.onError(errorCode, message);
                result = null;
                break;
            }
            case 629: {
                Object value = args[0];
                // The service's host state picks the next step; in any state other than these
                // three, the success is not reported.
                if (HostManager.stateOf(this.context.owner.task.service) == HostState.COMPLETE) {
                    ProfileUploadTask task = this.context.owner.task;
                    // The listener receives the object that HostManager.listenerOf returns for the
                    // service, not the value passed to this case.
                    task.listener.onSuccess2(HostManager.listenerOf(task.service));
                }
                else if (HostManager.stateOf(this.context.owner.task.service) == HostState.VERIFY_CERTIFICATES) {
                    ResponseTask responseTask = this.context;
                    // Continues with certificate verification, with false as the last argument,
                    // and registers this router so that its next success comes back through
                    // invoke.
                    responseTask.owner.task.service.verifyCertificates(responseTask.callback, this, false);
                }
                else if (HostManager.stateOf(this.context.owner.task.service) == HostState.LOAD_CERTIFICATES) {
                    ResponseTask responseTask = this.context;
                    responseTask.owner.task.service.loadCertificates(responseTask.callback, this);
                }
                result = null;
                break;
            }
            case 861: {
                int status = (int) args[0];
                int code = (int) args[1];
                String message = (String) args[2];
                // The status, code and message reach the listener in the same order they arrived.
                this.context.owner.task.listener.onStatus(status, code, message);
                result = null;
                break;
            }
            default: {
                result = null;
            }
        }
        return result;
    }
}

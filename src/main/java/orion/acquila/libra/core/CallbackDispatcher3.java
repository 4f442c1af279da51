/*
 * Adapts OperationListener events into calls on the callback, card service and task queue of a
 * RegistrationManager. Each listener method and each private helper passes a fixed integer and its
 * arguments to invoke, which divides the integer by the runtime key XOR a constant and runs the
 * case matching the remainder; the static dispatch does the same for the private helpers. Some
 * cases report straight to the manager's callback, while others first clear the ApiClient retrofit
 * state and then post a task wrapping this object. Any remainder with no case does nothing and
 * returns null.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class CallbackDispatcher3 implements OperationListener {

    /**
     * Owner reached by every case through RegistrationManager's static accessors for its callback,
     * card service and task posting.
     */
    final RegistrationManager presenter;

    public CallbackDispatcher3(RegistrationManager presenter) {
        this.presenter = presenter;
    }

    /**
     * Listener events hold no logic here: the index passed to invoke decides which case handles
     * the arguments.
     */
    @Override
    public void onError(final InternalErrorCodes error, final String message) {
        invoke(90195, error, message);
    }

    @Override
    public void onSuccess2(final Object response) {
        invoke(96335, response);
    }

    @Override
    public void onStatus(int subCode, int code, String message) {
        invoke(20493, subCode, code, message);
    }

    // The branch is chosen from the call index and the runtime key.
    public static Object dispatch(int _i, Object... _args) {
        // The remainder picks the case, and an unmatched remainder falls through to return null; a
        // divisor of zero would throw ArithmeticException.
        int _m = _i % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (_m) {
            // _args[0] must be the target CallbackDispatcher3, and the other elements are cast to
            // the helper's parameter types, so a wrong type throws ClassCastException.
            case 2:
                ((CallbackDispatcher3) _args[0]).checkCertificatesAndPost(_args[1]);
                return null;
            case 1:
                ((CallbackDispatcher3) _args[0]).postError((InternalErrorCodes) _args[1], (String) _args[2]);
                return null;
            case 3:
                ((CallbackDispatcher3) _args[0]).postResult((Integer) _args[1], (Integer) _args[2], (String) _args[3]);
                return null;
        }
        return null;
    }

    /**
     * Each static entry point passes the dispatcher as the first array element, so dispatch can
     * cast it back and call the private helper.
     */
    public static void runPostResult(CallbackDispatcher3 dispatcher, int subCode, int code, String message) {
        dispatch(119022, dispatcher, subCode, code, message);
    }

    public static void runCheckCertificatesAndPost(CallbackDispatcher3 dispatcher, Object response) {
        dispatch(56444, dispatcher, response);
    }

    public static void runPostError(CallbackDispatcher3 dispatcher, InternalErrorCodes error, String message) {
        dispatch(109204, dispatcher, error, message);
    }

    // The branch is chosen from the call index and the runtime key.
    private Object invoke(int _i, Object... _args) {
        int _m = _i % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (_m) {
            case 5: {
                // The ints arrive boxed as Integer in the varargs array, and these casts unbox
                // them.
                int subCode = (int) _args[0];
                int code = (int) _args[1];
                String message = (String) _args[2];
                RegistrationManager.getCallback(presenter).onProgress(subCode, code, message);
                return null;
            }
            case 6: {
                InternalErrorCodes error = (InternalErrorCodes) _args[0];
                String message = (String) _args[1];
                RegistrationManager.getCallback(presenter).onError(error, message);
                return null;
            }
            case 7: {
                Object response = _args[0];
                RegistrationManager.getCallback(presenter).onResult(response, ResultState.SUCCESS);
                return null;
            }
            case 624: {
                InternalErrorCodes error = (InternalErrorCodes) _args[0];
                String message = (String) _args[1];
                // The retrofit client is cleared before the task is posted, so the task always
                // runs after that reset.
                ApiClient.clearRetrofit();
                RegistrationManager.postTask(presenter, new Task2(this, error, message));
                return null;
            }
            case 629: {
                Object response = _args[0];
                ApiClient.clearRetrofit();
                // Certificates are checked on the current thread before the task carrying the
                // response is queued.
                RegistrationManager.getCardService(presenter).checkValidCertificates();

                RegistrationManager.postTask(presenter, new MethodInvokeTask(this, response));
                return null;
            }
            case 861: {
                int subCode = (int) _args[0];
                int code = (int) _args[1];
                String message = (String) _args[2];
                ApiClient.clearRetrofit();
                RegistrationManager.postTask(presenter, new OwnerInvoker(this, subCode, code, message));
                return null;
            }
        }
        return null;
    }

    private void checkCertificatesAndPost(final Object response) {
        invoke(111664, response);
    }

    private void postError(final InternalErrorCodes error, final String message) {
        invoke(74853, error, message);
    }

    private void postResult(int subCode, int code, String message) {

        invoke(87122, subCode, code, message);
    }

    /**
     * Gives outside callers access to invoke with any index and argument list.
     */
    public Object execute(int _i, Object... _args) {
        return invoke(_i, _args);
    }
}

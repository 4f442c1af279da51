package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

// The PIN app's listener once it is ready (RegistrationManager.onSuccess attaches it). As ErrorReporter2 does, each
// answer is posted to the registration's handler (DeferredCallback, SessionTask, TaskRunnable), which hands it on to
// the registration's callback: an error, the end of the registration, or its progress.
public class CallbackDispatcher2 implements OperationListener {
    final RegistrationManager delegate;

    public CallbackDispatcher2(RegistrationManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String message) {
        RegistrationManager.postTask(delegate, new DeferredCallback(this, errorCode, message));
    }

    @Override
    public void onSuccess2(Object obj) {
        RegistrationManager.postTask(delegate, new SessionTask(this));
    }

    @Override
    public void onStatus(int code, int level, String message) {
        RegistrationManager.postTask(delegate, new TaskRunnable(this, code, level, message));
    }

    public static void forwardError(CallbackDispatcher2 dispatcher, InternalErrorCodes errorCode, String message) {
        RegistrationManager.getCallback(dispatcher.delegate).onError(errorCode, message);
    }

    public static void notifyIdle(CallbackDispatcher2 dispatcher) {
        RegistrationManager.getCallback(dispatcher.delegate).onResult(null, ResultState.SUCCESS);
    }

    public static void forwardProgress(CallbackDispatcher2 dispatcher, int code, int level, String message) {
        RegistrationManager.getCallback(dispatcher.delegate).onProgress(code, level, message);
    }
}

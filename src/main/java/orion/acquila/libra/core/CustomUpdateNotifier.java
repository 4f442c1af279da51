/*
 * Adapts OperationListener callbacks into ErrorListener notifications that are posted to the main
 * thread through DispatchOwner. Each instance callback passes a fixed code and its arguments to
 * handle, which picks a case by the code's remainder modulo a key-derived divisor. The static send
 * methods likewise pass fixed codes to route, whose cases either call another static helper or
 * invoke the listener directly on the calling thread. A result that arrives as a list is first
 * handed, item by item, to the custom update listener.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.CustomUpdateListener;
import com.pelriren.pelnelin.model.response.CustomUIResponse;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.List;

public class CustomUpdateNotifier implements OperationListener {

    final DispatchOwner owner;
    final CustomUpdateListener customUpdateListener;
    final ErrorListener errorListener;

    public CustomUpdateNotifier(DispatchOwner owner, CustomUpdateListener customUpdateListener, ErrorListener errorListener) {
        this.owner = owner;
        this.customUpdateListener = customUpdateListener;
        this.errorListener = errorListener;
    }

    private Object handle(int junkCode, Object... args) {


        // The case depends on the remainder against ConstantPool's key. The argument layout each
        // case casts from args must therefore match the callback that supplies that code, and a
        // remainder matching no case does nothing.
        switch (junkCode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624: {
                InternalErrorCodes errorCode = (InternalErrorCodes) args[0];
                String errorMessage = (String) args[1];
                // The error is not delivered here but wrapped in an ErrorTask and posted to the
                // main thread.
                DispatchOwner.postToMainThread(owner, new ErrorTask(errorListener, errorCode, errorMessage));
                break;
            }
            case 629: {
                Object result = args[0];
                // A result that is not a list skips the per-item step but still posts the
                // completion task below.
                if (result instanceof List<?>) {
                    List<?> resultList = (List<?>) result;
                    for (Object item : resultList) {
                        // Items are skipped silently when customUpdateListener is null or they are
                        // of another type. Matching items are delivered synchronously on the
                        // current thread, before the completion task is posted.
                        if (customUpdateListener != null && item instanceof CustomUIResponse) {
                            CustomUIResponse res = (CustomUIResponse) item;
                            customUpdateListener.onUIUpdated(res);
                        }
                    }
                }
                DispatchOwner.postToMainThread(owner, new TaskRunner4(errorListener));
                break;
            }
            case 861: {
                // These casts need boxed Integer values at args[0] and args[1]; a null or another
                // type throws here.
                int progress = (int) args[0];
                int status = (int) args[1];
                DispatchOwner.postToMainThread(owner, new PaymentTask(errorListener, progress, status, (String) args[2]));
                break;
            }

        }
        return null;
    }

    public static Object route(int c, Object... a) {
        // As in handle, the case depends on the key-derived divisor. Every path returns null, and
        // a remainder matching no case does nothing.
        switch (c % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: {
                sendStatus((ErrorListener) a[0], (int) a[1], (int) a[2], (String) a[3]);
                return null;
            }
            case 2: {
                sendCancel((ErrorListener) a[0]);
                return null;
            }
            case 3: {
                sanitizeInput((ErrorListener) a[0], (InternalErrorCodes) a[1], (String) a[2]);
                return null;
            }
            case 5: {
                ErrorListener listener = (ErrorListener) a[0];
                int total = (int) a[1];
                int last = (int) a[2];
                String flags = (String) a[3];
                // Unlike the instance callbacks, this case calls the listener directly on the
                // current thread without posting to the main thread.
                listener.onProgress(total, last, flags);
                return null;
            }
            case 6: {
                ErrorListener listener = (ErrorListener) a[0];
                InternalErrorCodes errorCode = (InternalErrorCodes) a[1];
                String errorMessage = (String) a[2];
                listener.onError(errorCode, errorMessage);
                return null;
            }
            case 7: {
                ErrorListener listener = (ErrorListener) a[0];
                // Completion is reported as a null result with the DONE state.
                listener.onResult(null, ResultState.DONE);
                return null;
            }
        }
        return null;
    }

    public static void sendError(ErrorListener _listener, InternalErrorCodes _errorCode, String _errorMessage) {
        route(28224, _listener, _errorCode, _errorMessage);
    }
    private static void sendCancel(ErrorListener _listener) { route(35590, _listener); }

    public static void sendFinished(ErrorListener _listener) {
        route(25769, _listener);
    }

    public static void sendUpdate(ErrorListener _listener, int _progress, int _status, String _message) { route(78529, _listener, _progress, _status, _message); }

    /**
     * Takes status before progress, the reverse of sendUpdate's parameter order, and forwards them
     * to route in that order.
     */
    private static void sendStatus(ErrorListener _listener, int _status, int _progress, String _message) {
        route(73625, _listener, _status, _progress, _message);
    }

    private static void sanitizeInput(ErrorListener listener, InternalErrorCodes errorCode, String errorMessage) {
        route(34362, listener, errorCode, errorMessage);
    }

    @Override
    public void onStatus(int progress, int status, String message) {
        // Arguments keep the progress, status, message order that the progress case reads from
        // args.
        handle(4542, progress, status, message);
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String errorMessage) {
        handle(41115, errorCode, errorMessage);
    }

    @Override
    public void onSuccess2(Object result) {
        // The result is passed as the only argument, so the list case reads it from args[0].
        handle(65660, result);
    }


    public Object dispatch(int c, Object... a) { return handle(c, a); }
}

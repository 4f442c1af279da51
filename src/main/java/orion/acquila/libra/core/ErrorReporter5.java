/*
 * Turns PaymentCallback events into work for an ErrorListener. Each callback passes a fixed code
 * and its arguments to dispatchEvent, which picks a case by the code modulo a runtime value and
 * posts a task wrapping the view to the main thread through DispatchOwner.postToMainThread. The
 * static dispatch method drives the static helpers the same way. Its cases 1 to 4 call a helper
 * that re-enters dispatch with another code, while cases 6 to 9 call the listener directly. Codes
 * that match no case do nothing and return null.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class ErrorReporter5 implements PaymentCallback {
    final DispatchOwner bus;
    final ErrorListener view;

    public ErrorReporter5(DispatchOwner bus, ErrorListener view) {
        this.bus = bus;
        this.view = view;
    }

    @Override
    public void onResponse(Object results, ResultCodes cardTypeString) {
        dispatchEvent(46724, results, cardTypeString);
    }

    @Override
    public void onFailure(InternalErrorCodes internalErrorCodes, String errorMessage) {
        dispatchEvent(23937, internalErrorCodes, errorMessage);
    }

    @Override
    public void onProgress(int step, int maxStep, String message) {
        dispatchEvent(107610, step, maxStep, message);
    }

    private static void showTimeout(ErrorListener view) {
        dispatch(68719, view);
    }

    private static void showCodedMessage(ErrorListener view, int statusCode, int style, String defaultMessage) {
        dispatch(85896, view, statusCode, style, defaultMessage);
    }

    private static void showErrorMessage(ErrorListener view, InternalErrorCodes errorCode, String defaultMessage) {
        dispatch(53996, view, errorCode, defaultMessage);
    }

    private static void showNoData(ErrorListener viewRef) {
        dispatch(68721, viewRef);
    }
    /**
     * Arguments are positional and cast without checks, so a wrong type or order throws
     * ClassCastException.
     */
    private Object dispatchEvent(int i, Object... args) {
        switch (i % (DispatchKey.value() ^ 0x1b01ea8)) {
            case 98: {
                Object obj = args[0];
                ResultCodes type = (ResultCodes) args[1];
                DispatchOwner.postToMainThread(this.bus,
                        new ServiceRunnable(this.view)
                );
                return null;
            }
            case 624: {
                InternalErrorCodes errorCode = (InternalErrorCodes) args[0];
                String message = (String) args[1];
                // E123 takes precedence: a LogoutEvent is posted instead of the error report, and
                // the message is not passed on.
                if (errorCode == InternalErrorCodes.E123) {
                    DispatchOwner.postToMainThread(this.bus,
                            new LogoutEvent(this.view)
                    );
                    return null;
                }
                DispatchOwner.postToMainThread(this.bus,
                        new ErrorReportTask2(this.view, errorCode, message)
                );
                return null;
            }
            case 861: {
                // Unboxing a null Integer here throws NullPointerException.
                int successCode = (int) args[0];
                int subCode = (int) args[1];
                String statusText = (String) args[2];
                DispatchOwner.postToMainThread(this.bus,
                        new DeferredAction(this.view, successCode, subCode, statusText)
                );
                return null;
            }
        }
        return null;
    }

    public Object invoke(int i, Object... args) {
        return dispatchEvent(i, args);
    }

    // Selects the action by the key modulo a value computed at runtime.
    public static Object dispatch(int i, Object... args) {
        // No case assigns obj, so dispatch returns null on every path.
        Object obj = null;
        switch (i % (DispatchKey.value() ^ 0x1b01ea8)) {
            case 1: {
                ErrorListener viewRef = (ErrorListener) args[0];
                // Cases 1 to 4 forward to helpers that call dispatch again with their own fixed
                // codes, so one notify call can pass through dispatch twice before reaching the
                // listener.
                showTimeout(viewRef);
                break;
            }
            case 2: {
                ErrorListener view = (ErrorListener) args[0];
                int statusCode = (int) args[1];
                int style = (int) args[2];
                String defaultMessage = (String) args[3];
                showCodedMessage(view, statusCode, style, defaultMessage);
                break;
            }
            case 3: {
                ErrorListener viewRef = (ErrorListener) args[0];
                showNoData(viewRef);
                break;
            }
            case 4: {
                ErrorListener view = (ErrorListener) args[0];
                InternalErrorCodes errorCode = (InternalErrorCodes) args[1];
                String defaultMessage = (String) args[2];
                showErrorMessage(view, errorCode, defaultMessage);
                break;
            }
            case 6: {
                ErrorListener view = (ErrorListener) args[0];
                int statusCode = (int) args[1];
                int style = (int) args[2];
                String defaultMessage = (String) args[3];
                view.onProgress(statusCode, style, defaultMessage);
                break;
            }
            case 7: {
                ErrorListener view = (ErrorListener) args[0];
                // A timeout is reported as a result with null data, not as an error.
                view.onResult(null, ResultState.TIMEOUT);
                break;
            }
            case 8: {
                ErrorListener view = (ErrorListener) args[0];
                InternalErrorCodes errorCode = (InternalErrorCodes) args[1];
                String defaultMessage = (String) args[2];
                view.onError(errorCode, defaultMessage);
                break;
            }
            case 9: {
                ErrorListener view = (ErrorListener) args[0];
                view.onResult(null, ResultState.NO_DATA);
                break;
            }
        }
        return obj;
    }

    /**
     * The public notify methods are the static entry points; each passes its own fixed code to
     * dispatch.
     */
    public static void notifyError(ErrorListener view, InternalErrorCodes errorCode, String defaultMessage) {
        dispatch(67489, view, errorCode, defaultMessage);
    }

    public static void notifyExpired(ErrorListener view){
        dispatch(58899,view);
    }

    public static void notifyErrorCode(ErrorListener view,int statusCode,int style,String defaultMessage){
        dispatch(50309,view,statusCode,style,defaultMessage);
    }

    public static void notifyLoggedOut(ErrorListener view){
        dispatch(119020,view);
    }
}

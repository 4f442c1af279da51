/*
 * Implements PaymentCallback by sending each callback and its arguments into one private
 * dispatcher that picks a case from a fixed operation code. The matched case only casts the
 * arguments, and every path returns null, so no callback produces a result. The TransactionStarter
 * given to the constructor is kept in a field.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class CallbackAdapter implements PaymentCallback {
    final TransactionStarter listener;

    public CallbackAdapter(TransactionStarter listener) {
        this.listener = listener;
    }

    // The callbacks only check their argument types and otherwise do nothing.
    private Object dispatchCallback(int opCode, Object... args) {
        // The divisor comes from ConstantPool at run time, so which case a public method's code
        // reaches depends on that key; a divisor of zero would throw ArithmeticException.
        int action = opCode % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (action) {
            case 98: {
                Object p0 = args[0];
                ResultCodes p1 = (ResultCodes) args[1];
                break;
            }
            case 624: {
                InternalErrorCodes p0 = (InternalErrorCodes) args[0];
                String p1 = (String) args[1];
                break;
            }
            // getClass forces each Integer cast, so a null argument throws NullPointerException
            // and an argument of another type throws ClassCastException.
            case 861: {
                ((Integer) args[0]).getClass();
                ((Integer) args[1]).getClass();
                String p2 = (String) args[2];
                break;
            }
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onResponse(Object response, ResultCodes cardEnum) { dispatchCallback(62675, response, cardEnum); }

    @Override
    public void onFailure(InternalErrorCodes errorCode, String message) { dispatchCallback(39888, errorCode, message); }

    @Override
    public void onProgress(int code, int progress, String description) { dispatchCallback(49941, code, progress, description); }

    public Object invokeOperation(int opCode, Object... args) {
        return dispatchCallback(opCode, args);
    }
}

/*
 * Adapts the internal ErrorListener callbacks to the public InitializeListener. onError, onResult
 * and onProgress each box their arguments and route them through dispatch into handle, where a
 * remainder of the index modulo a key-derived divisor picks a branch. The error branches wrap
 * codes and messages in a PelneLinError and pass it to onInitializeError. The result branch
 * signals onPOSReady for settled states, or asks the owning DispatchOwner to handle a required
 * update.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.InitializeListener;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class InitCallback implements ErrorListener {
    /**
     * Receives every outward notification; set once in the constructor.
     */
    final InitializeListener listener;

    /**
     * The initializer whose stored callback is handed on when an update is required.
     */
    final DispatchOwner owner;

    public InitCallback(DispatchOwner sdkInitializer, InitializeListener initializeListener) {
        this.owner = sdkInitializer;
        this.listener = initializeListener;
    }

    // routes the call by the remainder of the index
    private Object handle(int i, Object... aobj) {
        switch (i % (0x1b01ea8 ^ ConstantPool.getKey())) {
            // Only the given code and message are copied into the error, so no internal code or
            // sub-code is set on this path.
            case 624:
                InternalErrorCodes internalErrorCodes = (InternalErrorCodes) aobj[0];
                String str = (String) aobj[1];
                PelneLinError pelneLinError = new PelneLinError();
                pelneLinError.setErrorCode(internalErrorCodes);
                pelneLinError.setInternalErrorMessage(str);
                this.listener.onInitializeError(pelneLinError);
                break;
            case 685:
                Object obj = aobj[0];
                ResultState initState = (ResultState) aobj[1];
                // ResultState values not listed here fall through without any listener call.
                switch (initState) {
                    case INITIALIZED:
                    case REGISTERED:
                    case ACTIVATED:
                    case CONFIGURED:
                    case RESTORED:
                        this.listener.onPOSReady();
                        // After readiness is signalled, the postponed-message dispatcher is
                        // triggered only while the host session reports itself active.
                        if (HostManager.getSessionData().isActive()) {
                            PinAppController.getInstance().PostponeMessageDispatcher();
                            break;
                        }
                        break;
                    case UPDATE_REQUIRED:
                        // Passes both the owner and the owner's current callback to the static
                        // update handler.
                        DispatchOwner.notifyUpdateRequired(this.owner, DispatchOwner.callbackOf(this.owner));
                        break;
                }
                break;
            // Two integers and a message are reported as an initialization error: the code is
            // fixed to E104, and the integers become the internal code and sub-code.
            case 861:
                int intValue = ((Integer) aobj[0]).intValue();
                int intValue2 = ((Integer) aobj[1]).intValue();
                String str2 = (String) aobj[2];
                PelneLinError pelneLinError2 = new PelneLinError();
                pelneLinError2.setErrorCode(InternalErrorCodes.E104);
                pelneLinError2.setInternalErrorCode(intValue);
                pelneLinError2.setInternalErrorSubCode(intValue2);
                pelneLinError2.setInternalErrorMessage(str2);
                this.listener.onInitializeError(pelneLinError2);
                break;
        }
        // Every branch returns null, so dispatch never yields a value here.
        return null;
    }

    @Override
    public void onError(InternalErrorCodes internalErrorCodes, String str) {
        dispatch(0x1C4FA, new Object[]{internalErrorCodes, str});
    }

    @Override
    public void onResult(Object obj, ResultState initState) {
        dispatch(0xE8BD, new Object[]{obj, initState});
    }

    @Override
    public void onProgress(int i, int i2, String str) {
        dispatch(0x35D, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), str});
    }

    public Object dispatch(int i, Object... aobj) {
        return handle(i, aobj);
    }
}

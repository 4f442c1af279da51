/*
 * Turns registration callbacks into actions on a RegistrationManager and reports outcomes to a
 * RegisterListener. The three listener methods and dispatch all lead into one private handle
 * method, which reduces an integer code by a key-derived modulus and picks a branch by the
 * remainder. The error branches build a PelneLinError and pass it to onRegisterError. The result
 * branch uses the ResultState to step the registrar through timeout, settings loading, validation,
 * initialisation or request sending. The registrar, session and listener are fixed at construction
 * and shared by every branch.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.RegisterListener;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class RegistrationHandler implements ErrorListener {
    final RegisterListener registerListener;
    final RegistrationManager registrar;
    final PelneLinCredentials session;

    public RegistrationHandler(RegistrationManager registrar, PelneLinCredentials session, RegisterListener registerListener) {
        this.registrar = registrar;
        this.session = session;
        this.registerListener = registerListener;
    }

    /**
     * The branch is chosen by the remainder of i modulo a value derived from
     * ConstantPool.getKey(), so which caller reaches which case depends on that key; a remainder
     * that matches no case does nothing, and every path returns null.
     */
    private Object handle(int i, Object... objArr) {
        PelneLinError anError;
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624:
                // The caller supplies the error code itself, so no mapping is done and only the
                // message is attached.
                InternalErrorCodes internalErrorCodes = (InternalErrorCodes) objArr[0];
                String obj = (String) objArr[1];
                anError = new PelneLinError();
                anError.setErrorCode(internalErrorCodes);
                anError.setInternalErrorMessage(obj);
                this.registerListener.onRegisterError(anError);
                return null;
            case 861:
                int intValue = ((Integer) objArr[0]).intValue();
                int intValue2 = ((Integer) objArr[1]).intValue();
                String obj2 = (String) objArr[2];
                anError = new PelneLinError();
                // The raw code and subcode are mapped to a public error code, and both raw values
                // are also kept on the error.
                anError.setErrorCode(ApiErrorMapper.mapErrorCode(intValue, intValue2));

                anError.setInternalErrorCode(intValue);
                anError.setInternalErrorSubCode(intValue2);
                anError.setInternalErrorMessage(obj2);
                this.registerListener.onRegisterError(anError);
                return null;
            case 1184:
                Object obj3 = objArr[0];
                ResultState callback = (ResultState) objArr[1];
                // Only the ResultState decides the action; any state other than these six falls to
                // default and does nothing.
                switch (callback) {
                    case SUCCESS:
                        this.registerListener.onRegisterSuccess();
                        // After success is reported, PostponeMessageDispatcher is called only when
                        // the registrar is paused and PinAppController is ready; both conditions
                        // must hold.
                        if (RegistrationManager.isPaused(this.registrar) && PinAppController.getInstance().isReady()) {
                            PinAppController.getInstance().PostponeMessageDispatcher();
                        }
                        break;
                    case TIMEOUT:
                        RegistrationManager.triggerTimeout(this.registrar);
                        break;
                    case RESET:
                        // A paused registrar reloads its settings; otherwise the reset is treated
                        // as a success by re-entering through onResult with SUCCESS.
                        if (RegistrationManager.isPaused(this.registrar)) {
                            RegistrationManager.triggerLoadSettings(this.registrar);
                            break;
                        }
                        onResult(null, ResultState.SUCCESS);
                        break;
                    case REFRESH:
                        // The static flag is set before triggerValidate runs, so anything
                        // validation reads already sees true.
                        RegistrationManager.registering = true;
                        RegistrationManager.triggerValidate(this.registrar);
                        break;
                    case START_SESSION:
                        RegistrationManager.triggerFinishInit(this.registrar);
                        break;
                    case SEND_REQUEST:
                        // The request stored on the registrar is sent together with this handler's
                        // session.
                        RegistrationManager.sendRequest(this.registrar, this.session, RegistrationManager.getRequest(this.registrar));
                        break;
                    default:
                        break;
                }
                break;
        }
        return null;
    }

    @Override
    public void onError(InternalErrorCodes internalErrorCodes, String str) {
        // Passes the code and the message in the order case 624 unpacks them.
        handle(7986, internalErrorCodes, str);
    }

    @Override
    public void onProgress(int i, int i2, String str) {
        // Boxes the two ints so they arrive as the code, subcode and message layout that case 861
        // reads.
        handle(8223, Integer.valueOf(i), Integer.valueOf(i2), str);
    }

    public Object dispatch(int i, Object... objArr) {
        // Exposes handle directly, so any code can be passed; the arguments must match the types
        // the selected case casts to, or a ClassCastException is thrown.
        return handle(i, objArr);
    }

    @Override
    public void onResult(Object obj, ResultState callback) {
        // Passes the object and the state in the layout case 1184 reads; the RESET branch also
        // calls this method with SUCCESS when the registrar is not paused.
        handle(107933, obj, callback);
    }
}

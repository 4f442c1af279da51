/*
 * Adapts status callbacks into the shared OperationListener and can start an authentication
 * request over a secure channel. Each StatusListener method passes a fixed integer code and its
 * arguments to dispatch, which reduces the code modulo a key-derived divisor and runs the matching
 * case. Unmatched remainders return null and do nothing. The request case builds an AuthRequest
 * from the HostManager session and device state and hands the reply to a PelneLinCallback3 holding
 * this handler. The session and listener are set once in the constructor and read by the cases.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ApiRequestHandler implements StatusListener {

    /**
     * Source of the session used to build the attestation data and the device fingerprint hash.
     */
    final HostManager session;
    /**
     * Receives every forwarded error and status update, including failures raised while building
     * the request.
     */
    final OperationListener listener;

    public ApiRequestHandler(HostManager configFile, OperationListener listener1) {
        session = configFile;
        listener = listener1;
    }

    @Override
    public void onInfo(String tag, String messageToUI) {
        dispatch(18639, tag, messageToUI);
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String errorMessage) {
        dispatch(65655, errorCode, errorMessage);
    }

    @Override
    public void onProgress(int currentStep, int totalSteps, String message) {
        dispatch(56076, currentStep, totalSteps, message);
    }

    private Object dispatch(int method, Object... args) {
        // The divisor comes from ConstantPool.getKey() at call time, so which case a given code
        // reaches depends on that key, not on the code's literal value.
        switch (method % (ConstantPool.getKey() ^ 0x1b01ea8)) {

            case 234:
                String serialHash = (String) args[0];
                String dataHash = (String) args[1];

                // Any failure while building or enqueuing the request is logged with its stack
                // trace and reported as E100 with the throwable's localized message. Nothing is
                // rethrown.
                try {
                    AuthRequest authRequest = new AuthRequest();
                    authRequest.setAttestationData(HostManager.sessionOf(session).buildTransactionInfo(serialHash, dataHash));
                    authRequest.setAuthenticationToken(DeviceState.getInstance().getSerialNumber());
                    authRequest.setDeviceFingerprint(HostManager.sessionOf(session).computeHash(HostManager.getSessionData().getSessionKey()));
                    // The call is asynchronous and the callback holds this handler, so the reply
                    // is handled later, outside this method.
                    PosApi.createSecureChannel2(authRequest).enqueue(new PelneLinCallback3(this));

                } catch (Throwable t) {
                    PelneLinLogger.logStackTrace(t, false);
                    listener.onError(InternalErrorCodes.E100, t.getLocalizedMessage());
                }
                return null;
            case 624:
                InternalErrorCodes errorCode = (InternalErrorCodes) args[0];
                String msg = (String) args[1];

                listener.onError(errorCode, msg);
                return null;
            case 861:
                // Arguments arrive in onProgress order: current step, total steps, message. The
                // int casts unbox and throw NullPointerException on null.
                int step = (int) args[0];
                int total = (int) args[1];
                String msgin = (String) args[2];

                listener.onStatus(step, total, msgin);
                return null;
            default:
                return null;
        }
    }

    // Decodes a class and a no-arg static method name, then invokes that method.
    public static void initialize() throws Throwable {
        int key = ConstantPool.getKey();
        Class cls = Class.forName(TransactionResultHandler.decodeText("",
                (short) ((~key | 0xfe4fe7f5) & (0x1b0180a | key) ^ RandomSource3.nextInt())));
        int key1 = ValueCache.getCachedValue();
        int mixed = ~key1 & 0xebd2a855 | 0x142d57aa & key1;
        short offset = (short) (RandomSource3.nextInt() ^ 0x106);
        int key2 = RandomSource3.nextInt();
        short shift = (short) (mixed & ~key2 | ~mixed & key2);
        int[] methodCodes = new int[6];
        CharCursor2 cursor = new CharCursor2("");
        int methodLength = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.decode(ch) - (offset + methodLength) + shift;
            methodCodes[methodLength] = codec.encode(value);
            methodLength++;
        }
        Method method = a_2.p(methodCodes, 0, methodLength, cls, null);
        try {
            method.setAccessible(true);
            // Invoked with a null receiver, so the resolved method must be static. An exception
            // thrown inside it is unwrapped and rethrown as itself.
            method.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Public entry into dispatch for callers holding a raw code. Every case returns null.
     */
    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}

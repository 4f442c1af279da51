/*
 * Runs one cardless transaction request on whichever thread executes it, using the service,
 * session id, request, card data, parameters and listener fixed at construction. run() and
 * handle() both lead to dispatch, which acts only for a key-selected code and then hands the
 * request to the service with a callback built around this task. A failure while starting the
 * request is turned into an error for the listener. isPlatformSupported loads a class and a static
 * method by decoded name and returns its answer, treating any failure as supported.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.CardlessTransactionListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.Method;
import java.util.Map;

public class CardlessTransactionTask implements Runnable {

    final TransactionService transactionService;
    final String sessionId;
    final RequestContext request;
    final String cardData;
    final Map params;
    final CardlessTransactionListener listener;

    public CardlessTransactionTask(TransactionService transactionService, String sessionId, RequestContext request, String cardData, Map params, CardlessTransactionListener listener) {
        this.transactionService = transactionService;
        this.sessionId = sessionId;
        this.request = request;
        this.cardData = cardData;
        this.params = params;
        this.listener = listener;
    }

    public static boolean isPlatformSupported() {
        int key = ConstantPool.getKey();
        short base = (short) (key ^ 0x5ebe);
        int key2 = ConstantPool.getKey();
        short step = (short) (key2 ^ 0x571);
        int[] chars = new int[16];
        CharStream stream = new CharStream("");
        int length = 0;
        while (stream.hasNext()) {
            int ch = stream.next();
            CharCodec codec = CharCodec.of(ch);
            // Each char is the codec value plus (index * step) XOR base; for step 3 and base 5,
            // index 2 adds 6 ^ 5 = 3.
            chars[length] = codec.fromValue((length * step ^ base) + codec.toValue(ch));
            length++;
        }
        String className = new String(chars, 0, length);

        final Class checkerClass;
        try {
            checkerClass = Class.forName(className);
        } catch (Exception exceptionLog) {
            return true;
        }
        String methodName = LocationTask.decodeStringAlt("", (short) (RandomSource3.nextInt() ^ 14397));
        try {
            final Method method = checkerClass.getDeclaredMethod(methodName);
            // A null or non-Boolean result also throws inside this try and so yields true.
            return (Boolean) method.invoke(null);
        } catch (Exception exceptionLog) {
            return true;
        }
    }

    // Starts the cardless transaction; does nothing for codes not selected by the key.
    private Object dispatch(int code, Object... args) {
        // The remainder keeps the sign of code, so only a positive code with a modulus above 995
        // in magnitude can reach 995 and proceed.
        if (code % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        try {
            transactionService.requestWithCallback(sessionId, request, cardData, params, new CardlessCallback(this));
        } catch (Exception e) {
            // The exception is logged and reported to the listener as E100 with its message;
            // nothing is rethrown, so run() returns normally.
            PelneLinLogger.logStackTrace(e, false);
            PelneLinError pelneLinError = new PelneLinError();
            pelneLinError.setErrorCode(InternalErrorCodes.E100);
            pelneLinError.setInternalErrorMessage(e.getLocalizedMessage());
            listener.onCardlessTransactionError(pelneLinError);
        }
        return null;
    }

    @Override
    public void run() {
        dispatch(27989);
    }

    public Object handle(int code, Object... args) {
        return dispatch(code, args);
    }
}

/*
 * Turns OperationListener callbacks into results or errors for the listener held by the owning
 * CardlessTransactionTask. Each of the three interface methods passes a fixed opcode to handle.
 * handle picks a branch from the remainder of that opcode divided by a divisor computed from
 * ConstantPool.getKey(), and a remainder that matches no case does nothing. dispatch sends any
 * caller-supplied opcode through the same routing.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.results.CardlessTransactionResult;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class CardlessCallback implements OperationListener {
    /**
     * owner supplies both the listener that receives every outcome and the transactionService
     * whose client turns an ApiResponse into result fields.
     */
    final CardlessTransactionTask owner;

    public CardlessCallback(CardlessTransactionTask owner) {
        this.owner = owner;
    }

    private Object handle(int opcode, Object... args) {
        switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624:
                // The error branch expects args[0] to be an InternalErrorCodes and args[1] a
                // String; any other type raises ClassCastException.
                InternalErrorCodes code = (InternalErrorCodes) args[0];
                String message = (String) args[1];
                PelneLinError error = new PelneLinError();
                error.setErrorCode(code);
                error.setInternalErrorMessage(message);
                owner.listener.onCardlessTransactionError(error);
                return null;
            case 629:
                // The payload must be an ApiResponse. The same client is fetched three times to
                // fill the field map, the transaction id and the refusal code before the listener
                // hears of success.
                Object payload = args[0];
                CardlessTransactionResult result = new CardlessTransactionResult();
                result.setCustomMessage(TransactionService.getClient(owner.transactionService).toFieldMap((ApiResponse) payload));
                result.setTransactionId(TransactionService.getClient(owner.transactionService).getTransactionId((ApiResponse) payload));
                result.setRefusalCode(TransactionService.getClient(owner.transactionService).getRefusalCode((ApiResponse) payload));
                owner.listener.onCardlessTransactionSuccess(result);
                return null;
            case 861:
                int statusCode = (Integer) args[0];
                int subCode = (Integer) args[1];
                String statusMessage = (String) args[2];
                PelneLinError statusError = new PelneLinError();
                // The two ints are mapped to a public error code and are also kept as the raw
                // internal code and sub-code, so the listener sees both.
                statusError.setErrorCode(ApiErrorMapper.mapErrorCode(statusCode, subCode));
                statusError.setInternalErrorCode(statusCode);
                statusError.setInternalErrorSubCode(subCode);
                statusError.setInternalErrorMessage(statusMessage);
                owner.listener.onCardlessTransactionError(statusError);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onError(InternalErrorCodes code, String desc) {
        handle(76698, code, desc);
    }

    @Override
    public void onSuccess2(Object auth) {
        handle(30077, auth);
    }

    @Override
    public void onStatus(int url, int len, String message) {
        handle(116199, url, len, message);
    }

    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }
}

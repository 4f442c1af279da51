package orion.acquila.libra.core;

import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * The host's answer to the data sent back after a custom transaction's refusal code: the
 * transaction's result (or the failure) goes to the custom request's listener.
 */
public class ResponseDispatcher3 implements OperationListener {
    final TransactionResponseHandler handler;
    final TransactionResult result;

    public ResponseDispatcher3(TransactionResponseHandler handler, TransactionResult result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void onError(InternalErrorCodes code, String message) {
        PelneLinError error = new PelneLinError();
        error.setErrorCode(code);
        error.setInternalErrorMessage(message);
        result.setTransactionError(error);
        handler.customListener.onGetCustomResponse(result);
    }

    @Override
    public void onSuccess2(Object obj) {
        handler.customListener.onGetCustomResponse(result);
    }

    @Override
    public void onStatus(int operation, int statusCode, String message) {
    }
}

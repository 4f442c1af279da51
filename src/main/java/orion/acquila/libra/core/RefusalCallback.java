package orion.acquila.libra.core;

import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * The host's answer to the data sent back after a card transaction's refusal code: the
 * transaction's result (or the failure) completes the transaction.
 */
public class RefusalCallback implements OperationListener {
    final PaymentResultHandler handler;
    final TransactionResult result;

    public RefusalCallback(PaymentResultHandler handler, TransactionResult result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void onError(InternalErrorCodes code, String message) {
        PelneLinError error = new PelneLinError();
        error.setErrorCode(code);
        error.setInternalErrorMessage(message);
        result.setTransactionError(error);
        TransactionController.getTransactionListener(handler.host).onCompleted(result);
    }

    @Override
    public void onSuccess2(Object obj) {
        TransactionController.getTransactionListener(handler.host).onCompleted(result);
    }

    @Override
    public void onStatus(int operation, int statusCode, String message) {
    }
}

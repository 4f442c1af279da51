package orion.acquila.libra.core;

import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * The host's answer to the online authorisation request that a TransactionTask2Dispatcher sent: the answer
 * goes to a TransactionTask (which hands it to the card kernel); a failure ends the transaction with an error.
 */
public class PelneLinCallback implements OperationListener {
    final TransactionTask2Dispatcher session;

    public PelneLinCallback(TransactionTask2Dispatcher session) {
        this.session = session;
    }

    @Override
    public void onSuccess2(Object response) {
        new TransactionTask(this, response).run();
    }

    @Override
    public void onError(InternalErrorCodes code, String message) {
        PelneLinError error = new PelneLinError();
        error.setErrorCode(code);
        error.setInternalErrorMessage(message);
        complete(error);
    }

    @Override
    public void onStatus(int code, int detail, String message) {
        PelneLinError error = new PelneLinError();
        error.setErrorCode(ApiErrorMapper.mapErrorCode(code, detail));
        error.setInternalErrorMessage(message);
        complete(error);
    }

    private void complete(PelneLinError error) {
        TransactionResult result = new TransactionResult();
        result.setTransactionError(error);
        TransactionController.getTransactionListener(session.processor).onCompleted(result);
        ResultBus.getInstance().logTransaction(result);
    }
}

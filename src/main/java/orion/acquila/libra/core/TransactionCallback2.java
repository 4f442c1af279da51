/*
 * Turns operation callbacks into one TransactionResult for the listener that TransactionController
 * keeps for the outer handler's host. Each callback packs its arguments and routes them to handle
 * by selector, where the SelectorTable remainder picks the branch, and every matching branch calls
 * onCompleted once.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class TransactionCallback2 implements OperationListener {
    final PaymentResultHandler outer_tunnel;
    final TransactionResult result_tunnel;

    public TransactionCallback2(PaymentResultHandler paymentResultHandler, TransactionResult transactionResult) {
        this.outer_tunnel = paymentResultHandler;
        this.result_tunnel = transactionResult;
    }

    @Override
    public void onSuccess2(Object value) {
        handle(22715, value);
    }

    @Override
    public void onError(InternalErrorCodes internalErrorCodes, String message) {
        handle(65655, internalErrorCodes, message);
    }

    @Override
    public void onStatus(int code, int detail, String message) {
        handle(29082, Integer.valueOf(code), Integer.valueOf(detail), message);
    }

    private Object handle(int selector, Object... args) {
        int operation = selector % (SelectorTable.getSelector() ^ 0x1b01ea8);
        // 624 builds an error from an internal code and message, 629 reports the stored success
        // result, and 861 maps a status code and detail into an error; other remainders send
        // nothing.
        if (operation != 624) {
            if (operation != 629) {
                if (operation != 861) {
                    return null;
                }
                int code = (Integer) args[0];
                int detail = (Integer) args[1];
                String message = (String) args[2];
                PelneLinError pelneLinError = new PelneLinError();
                // The status message is not put into the error; only the mapped code is passed on.
                pelneLinError.setErrorCode(ApiErrorMapper.mapErrorCode(code, detail));
                TransactionResult transactionResult = new TransactionResult();
                transactionResult.setTransactionError(pelneLinError);
                TransactionController.getTransactionListener(outer_tunnel.host).onCompleted(transactionResult);
            } else {
                Object value = args[0];
                // The callback's value is ignored, and the result given to the constructor is
                // delivered instead.
                TransactionController.getTransactionListener(outer_tunnel.host).onCompleted(result_tunnel);
            }
        } else {
            InternalErrorCodes internalErrorCodes = (InternalErrorCodes) args[0];
            String message = (String) args[1];
            PelneLinError pelneLinError = new PelneLinError();
            pelneLinError.setErrorCode(internalErrorCodes);
            pelneLinError.setInternalErrorMessage(message);
            TransactionResult transactionResult = new TransactionResult();
            transactionResult.setTransactionError(pelneLinError);
            TransactionController.getTransactionListener(outer_tunnel.host).onCompleted(transactionResult);
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}

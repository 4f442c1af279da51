/*
 * Adapts a card transaction's callbacks to one CustomRequestListener, passing on only outcomes:
 * completion, start failure and timeout. Card, sound and online events have empty bodies and are
 * dropped, so the custom caller sees one success path and one failure path.
 */
package com.pelriren.pelnelin;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.interfaces.TransactionListener;
import com.pelriren.pelnelin.kernel.BeepType;
import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

class CustomTransactionListener implements TransactionListener {

    private final CustomRequestListener callback;

    public CustomTransactionListener(CustomRequestListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCardDetected() {

    }

    @Override
    public void onCompleted(TransactionResult result) {
        // A non-null transaction error wins, so a result that carries an error never reaches
        // onGetCustomResponse; otherwise the whole TransactionResult is handed over as the custom
        // response.
        if (result.getTransactionError() != null)
            callback.onCustomRequestError(result.getTransactionError());
        else
            callback.onGetCustomResponse(result);
    }

    @Override
    public void onGoOnline(CardType cardType) {

    }

    @Override
    public void onCardReadFail() {

    }

    @Override
    public void onCardReadSuccess() {

    }

    @Override
    public void onStartTransactionError(PelneLinError transactionError) {
        callback.onCustomRequestError(transactionError);
    }

    @Override
    public void onPlaySound(BeepType beepType) {

    }

    /**
     * A timeout carries no error object, so one is built with code E101 to fit the same error
     * callback.
     */
    @Override
    public void onTimeout() {
        callback.onCustomRequestError(new PelneLinError(InternalErrorCodes.E101));
    }

    @Override
    public void onCardRemoved() {

    }

    @Override
    public void onCardStillExists() {

    }
}

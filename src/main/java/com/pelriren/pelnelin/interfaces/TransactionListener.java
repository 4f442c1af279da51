package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.kernel.BeepType;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;

public interface TransactionListener {
    void onCardDetected();

    void onCardRemoved();

    void onCardStillExists();

    void onCardReadFail();

    void onCardReadSuccess();

    void onGoOnline(CardType cardType);

    void onStartTransactionError(PelneLinError error);

    void onTimeout();

    void onPlaySound(BeepType beepType);

    void onCompleted(TransactionResult result);
}

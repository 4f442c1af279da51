package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.CardlessTransactionResult;
import com.pelriren.pelnelin.results.PelneLinError;

public interface CardlessTransactionListener {
    void onCardlessTransactionSuccess(CardlessTransactionResult result);

    void onCardlessTransactionError(PelneLinError error);
}

package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.kernel.BeepType;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;

/** Events of the L2 contactless kernel, as the native side reports them. */
public interface L2KernelListener {
    void onError(PelneLinError error);

    void onSuccess(TransactionResult result);

    void onFail(TransactionResult result, String reason);

    void onCardDetected();

    void onCardReadSuccess();

    void onCardReadFail();

    void onTimeout();

    void onDoubleTapNeeded(byte[] aidData, int transactionTypeId);

    void onRupaySecondTap();

    void onGetOutcome(String outcomeJson);

    void onGetL2ErrorIndication(byte[] errorData);

    void onGetCardData(byte[] cardData);

    void onGoOnline(byte[] cardData);

    void onPlaySound(BeepType type);

    void onOutcomeMsgId(String messageId);

    void onL2ResponseTimeout();
}

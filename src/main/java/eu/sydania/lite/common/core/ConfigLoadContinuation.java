/*
 * Suspension frame for TransactionEventHandler.sendWithResolvedName, holding the resumed value, a
 * TransactionRecord kept across the suspension, and the step label.
 */
package eu.sydania.lite.common.core;

import app.payment.TransactionRecord;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public final TransactionEventHandler owner;
    public Object result;
    public TransactionRecord stage;
    public int label;

    public ConfigLoadContinuation(TransactionEventHandler transactionEventHandler, Continuation continuation) {
        super(continuation);
        owner = transactionEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters with a null name
        // argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return TransactionEventHandler.sendWithResolvedName(owner, null, this);
    }
}

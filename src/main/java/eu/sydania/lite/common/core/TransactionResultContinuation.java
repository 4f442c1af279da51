/*
 * Suspension frame for FirestoreSyncer.syncTransaction, keeping an InternalTransactionResult and
 * the step label. On resume it sets label's sign bit and re-enters syncTransaction with a null
 * result argument and this frame.
 */
package eu.sydania.lite.common.core;

import eu.sydania.lite.common.domain.InternalTransactionResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransactionResultContinuation extends ContinuationImpl {
    public final FirestoreSyncer owner;
    public Object result;
    public InternalTransactionResult transactionResult;
    public int label;

    public TransactionResultContinuation(FirestoreSyncer firestoreSyncer, Continuation continuation) {
        super(continuation);
        owner = firestoreSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.syncTransaction(null, this);
    }
}

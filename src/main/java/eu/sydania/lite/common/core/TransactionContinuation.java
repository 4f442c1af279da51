/*
 * Suspension frame for YazaraTransactionCallback.processOutcome. It saves the network usage
 * snapshot, a start time, the TransactionResult and the ScanMode session between suspensions,
 * along with the step label; resuming re-enters processOutcome with null arguments and this frame.
 */
package eu.sydania.lite.common.core;

import com.pelriren.pelnelin.results.TransactionResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransactionContinuation extends ContinuationImpl {
    public final YazaraTransactionCallback owner;
    public NetworkDataStatus usage;
    public long startedAt;
    public Object result;
    public TransactionResult transactionResult;
    public ScanMode session;
    public int label;

    public TransactionContinuation(YazaraTransactionCallback yazaraTransactionCallback, Continuation continuation) {
        super(continuation);
        owner = yazaraTransactionCallback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return YazaraTransactionCallback.processOutcome(owner, null, null, this);
    }
}

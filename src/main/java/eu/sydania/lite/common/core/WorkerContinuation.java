/*
 * Suspension state for SyncTransactionResultWorker.syncResult. Resuming records the result, sets
 * label's sign bit to flag a resume, and calls syncResult again with a null argument and this
 * continuation.
 */
package eu.sydania.lite.common.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncTransactionResultWorker worker;

    public WorkerContinuation(SyncTransactionResultWorker worker, Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.syncResult(null, this);
    }
}

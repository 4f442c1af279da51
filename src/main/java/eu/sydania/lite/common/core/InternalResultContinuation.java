/*
 * Suspension frame for PaymentResultReporter.reportResult, holding an index, an
 * InternalTransactionResult, the resumed value and the step label across suspensions.
 */
package eu.sydania.lite.common.core;

import eu.sydania.lite.common.domain.InternalTransactionResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InternalResultContinuation extends ContinuationImpl {
    public final PaymentResultReporter owner;
    public int index;
    public Object result;
    public InternalTransactionResult internalResult;
    public int label;

    public InternalResultContinuation(PaymentResultReporter paymentReporter, Continuation continuation) {
        super(continuation);
        owner = paymentReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object reportResult;
        // Re-enters reportResult with null, 0 and this frame. A suspended marker is passed back
        // unchanged so the caller also suspends; any finished value is wrapped in z6.o_2 before it
        // is returned.
        reportResult = owner.reportResult(null, 0, this);
        if (reportResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return reportResult;
        }
        return new z6.o_2(reportResult);
    }
}

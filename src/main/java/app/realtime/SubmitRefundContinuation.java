/*
 * State of a suspended OrderSubmitter.submitRefund call, laid out like the cancellation and
 * reversal frames with a flag, result, label and owner.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitRefundContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final OrderSubmitter owner;

    public SubmitRefundContinuation(OrderSubmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // The refund resumes by calling submitRefund again, with this frame last after the nulls
        // and false.
        return
                this.owner.submitRefund(null, null,
                        null, null, false,
                        null, this);
    }
}

package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspended submitTransaction call (OrderSubmitter.submitMockTransaction). ratio holds a double across the suspension.
 */
public final class SubmitTransactionContinuation extends ContinuationImpl {
    public double ratio;
    public Object result;
    public int label;
    public final OrderSubmitter owner;

    public SubmitTransactionContinuation(OrderSubmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Re-enters submitMockTransaction with this frame as the twelfth argument, so the call resumes
        // where it left off.
        return
                this.owner.submitMockTransaction(null, null,
                        null, null, null,
                        0.0,
                        null, null, null, null, null, this
                );
    }
}

/*
 * Frame for a suspended OrderSubmitter.submitOrder call, holding label, the resumed result and a
 * boolean flag between suspension points.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitOrderContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final OrderSubmitter owner;

    public SubmitOrderContinuation(OrderSubmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Re-enters submitOrder with this frame as the seventh argument and returns its result
        // directly.
        return this.owner.submitOrder(null, null, null, null, false, null, this
        );
    }
}

/*
 * Holds a suspended OrderSubmitter.submitCancellation call, where flag keeps a boolean across the
 * suspension and owner is the submitter whose method is re-entered.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitCancellationContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final OrderSubmitter owner;

    public SubmitCancellationContinuation(OrderSubmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // The six leading arguments go in as nulls and false with this frame seventh, and the
        // call's return value is passed on.
        return
                this.owner.submitCancellation
                        (null, null,
                                null, null,
                                false, null, this
                        );
    }
}

/*
 * Frame for OriginalFetcher.fetchOriginal. On resume it records the result, sets label's top bit
 * and calls fetchOriginal again with two nulls and this frame.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public final OriginalFetcher owner;
    public int label;
    public Object result;

    public FlowContinuation(OriginalFetcher originalFetcher, Continuation continuation) {
        super(continuation);
        this.owner = originalFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.fetchOriginal(null, null, this);
    }
}

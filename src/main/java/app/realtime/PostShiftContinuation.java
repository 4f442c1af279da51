/*
 * Saved state of a suspended RemoteApiClient.postShift call, where result receives the value or
 * failure delivered on resumption.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostShiftContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteApiClient owner;

    public PostShiftContinuation(RemoteApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling postShift again with two nulls and this frame last, returning
        // whatever that call returns.
        return
                owner.postShift
                        (null, null,
                                this);
    }
}

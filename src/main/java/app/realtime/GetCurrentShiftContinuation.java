/*
 * Suspension frame of RemoteApiClient.getCurrentShift, where owner is the client whose method is
 * re-entered whenever the frame resumes.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetCurrentShiftContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteApiClient owner;

    public GetCurrentShiftContinuation(RemoteApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Passes three nulls and then this frame, and the return value goes directly to whoever
        // resumed this continuation.
        return
                owner.getCurrentShift(null, null, null, this
                );
    }
}

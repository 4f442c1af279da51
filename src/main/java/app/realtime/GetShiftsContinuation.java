/*
 * Saved frame for RemoteApiClient.getShifts, where result receives each resumption value, which
 * may be a successful value or a failure result.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetShiftsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteApiClient owner;

    public GetShiftsContinuation(RemoteApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Hands control back to getShifts with two null arguments and this frame as the
        // continuation.
        return
                owner.getShifts
                        (null, null,
                                this
                        );
    }
}

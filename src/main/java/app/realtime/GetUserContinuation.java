/*
 * State for a suspended RemoteApiClient.getUser call, where the enclosing continuation given to
 * super receives the user result when the call completes.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetUserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteApiClient owner;

    public GetUserContinuation(RemoteApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // getUser takes only the continuation, so resuming passes just this frame.
        return owner.getUser(this
        );
    }
}

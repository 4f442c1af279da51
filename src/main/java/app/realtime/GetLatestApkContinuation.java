/*
 * Holds the state of a suspended RemoteApiClient.getLatestApk call, which takes no argument
 * besides the continuation.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetLatestApkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteApiClient owner;

    public GetLatestApkContinuation(RemoteApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters getLatestApk with only this frame, and its result is returned
        // unchanged.
        return
                owner.getLatestApk
                        (this);
    }
}

/*
 * Suspension frame for RemoteApiClient.initiateTerminal, where flag stores a boolean value across
 * the suspension alongside label and result.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitiateTerminalContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final RemoteApiClient owner;

    public InitiateTerminalContinuation(RemoteApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Two nulls and false come before this frame in the re-entry call, and its return value is
        // handed straight back.
        return
                owner.initiateTerminal
                        (null, null,
                                false, this
                        );
    }
}

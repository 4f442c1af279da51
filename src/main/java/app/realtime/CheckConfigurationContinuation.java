package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspended checkConfiguration call made on owner.
 */
public final class CheckConfigurationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteApiClient owner;

    public CheckConfigurationContinuation(RemoteApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Re-enters checkConfiguration with this frame as the last argument, so the call resumes
        // where it left off.
        return
                owner.checkConfiguration(null, this);
    }
}

/*
 * Frame of a suspended RemoteApiClient.getUserWithServerTime call, which carries input, an
 * HttpClientCall reference kept across a suspension point, besides label and result.
 */
package app.realtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import io.ktor.client.call.HttpClientCall;

public final class GetUserWithServerTimeContinuation extends ContinuationImpl {
    public HttpClientCall input;
    public Object result;
    public int label;
    public final RemoteApiClient owner;

    public GetUserWithServerTimeContinuation(RemoteApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit marks a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        // Only this frame is passed back, so any state for the resumed step travels in its fields.
        return
                owner.getUserWithServerTime
                        (this);
    }
}

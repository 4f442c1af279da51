package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves sessionId and request of resolveReversal across suspension. label records the resume point
 * and gets its top bit set on each resume.
 */
public final class SessionContinuation extends ContinuationImpl {
    public final Ecr17SessionManager owner;
    public String sessionId;
    public PaymentRequest request;
    public int label;
    public Object result;

    public SessionContinuation(Ecr17SessionManager ecr17SessionManager, Continuation continuation) {
        super(continuation);
        this.owner = ecr17SessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return Ecr17SessionManager.resolveReversal(this.owner, null, null, null, this);
    }
}

/*
 * Frame for ReversalResolver.resolve, with slots for the request, the session id and the sale
 * reference. On resume it stores the result, sets label's top bit and calls resolve again with two
 * nulls and this frame.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import eu.sydania.lite.ecr.Ecr17SaleReference;

public final class ReferenceContinuation extends ContinuationImpl {
    public final ReversalResolver owner;
    public PaymentRequest request;
    public String sessionId;
    public Ecr17SaleReference reference;
    public int label;
    public Object result;

    public ReferenceContinuation(ReversalResolver reversalResolver, Continuation continuation) {
        super(continuation);
        this.owner = reversalResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.resolve(null, null, this);
    }
}

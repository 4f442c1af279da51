/*
 * Frame for EcrListener.detectDialect. On resume it records the result, flags label with its top
 * bit, and calls detectDialect again with this frame first and null second.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final EcrListener owner;
    public int label;
    public Object result;

    public OwnerContinuation(EcrListener ecrListener, Continuation continuation) {
        super(continuation);
        this.owner = ecrListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.detectDialect(this, null);
    }
}

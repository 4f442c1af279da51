/*
 * Frame for the static Ecr17SessionManager.allocateStan. On resume it stores the result, sets
 * label's top bit and calls allocateStan again with the owning manager and this frame.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation2 extends ContinuationImpl {
    public final Ecr17SessionManager owner;
    public int label;
    public Object result;

    public OwnerContinuation2(Ecr17SessionManager ecr17SessionManager, Continuation continuation) {
        super(continuation);
        this.owner = ecr17SessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return Ecr17SessionManager.allocateStan(this.owner, this);
    }
}

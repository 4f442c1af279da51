/*
 * Frame for the static Ecr17SessionManager.recordSaleReference. On resume it saves the result,
 * sets label's top bit and re-enters that method with this frame first, the owner fourth and null
 * in the other positions.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation3 extends ContinuationImpl {
    public final Ecr17SessionManager owner;
    public int label;
    public Object result;

    public OwnerContinuation3(Ecr17SessionManager ecr17SessionManager, Continuation continuation) {
        super(continuation);
        this.owner = ecr17SessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return Ecr17SessionManager.recordSaleReference(this, null, null, this.owner, null);
    }
}

/*
 * Holds the suspended progress of a DorvaTiaController call. Resuming stores the result, flags
 * state, and re-enters fetchOriginalTransaction with this object as the continuation and null for
 * the other two arguments.
 */
package app.dorvatia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of DorvaTiaController.fetchOriginalTransaction.
public final class ChargeContinuation extends ContinuationImpl {

    public final DorvaTiaController upstream;

    // Kotlin: this.L$0
    public String transactionId;

    // Kotlin: this.label
    public int state;

    // Kotlin: this.result
    public Object result;

    public ChargeContinuation(final DorvaTiaController controller, Continuation completion) {
        super(completion);
        this.upstream = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower bits, so a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return DorvaTiaController.fetchOriginalTransaction(upstream, null, null, this);
    }
}

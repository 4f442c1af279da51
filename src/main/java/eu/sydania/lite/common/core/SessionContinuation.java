/*
 * Suspension frame for the static CashDrawerController.fetchSession, storing only the resumed
 * value and the step label; resuming sets label's sign bit and calls fetchSession again.
 */
package eu.sydania.lite.common.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public final CashDrawerController owner;
    public Object result;
    public int label;

    public SessionContinuation(CashDrawerController cashDrawerController, Continuation continuation) {
        super(continuation);
        owner = cashDrawerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CashDrawerController.fetchSession(owner, this);
    }
}

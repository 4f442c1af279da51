/*
 * Coroutine body that marks the owner view model's dorvaTiaManager as processing by calling
 * setProcessing(true). It completes with Unit in a single step, without suspending.
 */
package app.dorvatia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentFlowAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DorvaTiaViewModel owner;

    public PaymentFlowAction(DorvaTiaViewModel toClone, Continuation continuation) {
        super(2, continuation);
        this.owner = toClone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the owner is copied, so every run begins from a fresh instance.
        return new PaymentFlowAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a FlowCollector; the body then runs immediately with Unit as
        // its result.
        return ((PaymentFlowAction) create((FlowCollector) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the processing flag is set.
        ResultKt.throwOnFailure(obj);
        this.owner.dorvaTiaManager.setProcessing(true);
        return Unit.INSTANCE;
    }
}

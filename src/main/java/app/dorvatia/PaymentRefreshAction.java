/*
 * Coroutine body that asks the owner manager's paymentStore to refresh. It completes with Unit in
 * one step and never suspends.
 */
package app.dorvatia;

import app.login.events.LoginActionEvent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PaymentRefreshAction extends SuspendLambda implements Function2 {
    public final DorvaTiaManager owner;

    public PaymentRefreshAction(DorvaTiaManager toClone, Continuation continuation) {
        super(2, continuation);
        this.owner = toClone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries only the owner into the new instance, so no earlier run's state is kept.
        return new PaymentRefreshAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a LoginActionEvent; the new instance then runs its body at
        // once with Unit as its result.
        return ((PaymentRefreshAction)
                create((LoginActionEvent) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the refresh is requested.
        ResultKt.throwOnFailure(obj);
        this.owner.paymentStore.refresh();
        return Unit.INSTANCE;
    }
}

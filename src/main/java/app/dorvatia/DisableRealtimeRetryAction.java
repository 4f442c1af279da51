/*
 * Coroutine body that calls setRealtime(false, true) on the owner controller's alerts to leave
 * realtime mode. It completes with Unit in a single step, without suspending.
 */
package app.dorvatia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DisableRealtimeRetryAction extends SuspendLambda implements Function2 {
    public final DorvaTiaController owner;

    public DisableRealtimeRetryAction(DorvaTiaController toClone, Continuation continuation) {
        super(2, continuation);
        this.owner = toClone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the owner is copied, so every run begins from a fresh instance.
        return new DisableRealtimeRetryAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body of a newly created instance right away, passing Unit as its result.
        return ((DisableRealtimeRetryAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before alerts is changed.
        ResultKt.throwOnFailure(obj);
        this.owner.alerts.setRealtime(false, true);
        return Unit.INSTANCE;
    }
}

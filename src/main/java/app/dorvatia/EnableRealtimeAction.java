/*
 * Coroutine body that switches the owner controller's alerts into realtime mode by calling
 * setRealtime(true, true). It completes with Unit in one step and never suspends.
 */
package app.dorvatia;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EnableRealtimeAction extends SuspendLambda implements Function2 {
    public final DorvaTiaController owner;

    public EnableRealtimeAction(DorvaTiaController toClone, Continuation continuation) {
        super(2, continuation);
        this.owner = toClone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries only the owner into the new instance, so each run starts fresh.
        return new EnableRealtimeAction(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates that instance and runs its body at once, passing Unit as the result.
        return ((EnableRealtimeAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is thrown before realtime mode is enabled.
        ResultKt.throwOnFailure(obj);
        this.owner.alerts.setRealtime(true, true);
        return Unit.INSTANCE;
    }
}

/*
 * Suspend lambda taking a BatteryState and a continuation that asks PosTerminalController to retry
 * initialization if the battery has increased. It never suspends: invoke builds a fresh copy bound
 * to the same controller and runs its body at once, then returns Unit.
 */
package eu.sydania.lite.common.core;

import app.payment.BatteryState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PosTerminalController owner;

    public RefreshLambda(PosTerminalController posTerminalController, Continuation continuation) {
        super(2, continuation);
        owner = posTerminalController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to BatteryState but not stored, because create keeps only the
        // owner, so the body never sees the battery value.
        RefreshLambda refreshLambda = (RefreshLambda) create((BatteryState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.a_2.E(obj);
        // Every battery update that reaches this lambda makes exactly one call on the controller,
        // with no argument.
        owner.retryInitIfBatteryIncreased();
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a Function0 as a two-argument suspend lambda whose body calls the action and returns its
 * value. invoke builds a fresh copy bound to the given continuation through create, then runs
 * invokeSuspend on that copy with Unit.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ActionSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $action;

    public ActionSuspendLambda(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance that shares only the captured action, so one lambda
        // object can be launched more than once.
        return new ActionSuspendLambda(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        ActionSuspendLambda actionSuspendLambda = (ActionSuspendLambda) create((CoroutineScope) obj, continuation);
        return actionSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.a_2.E(obj);
        // The action is called directly, with no suspension point, and its return value becomes
        // the coroutine's result.
        return this.$action.invoke();
    }
}

/*
 * Suspend lambda that snapshots an OrderSubmitter's pending requests. Each invoke builds a fresh
 * instance bound to the given continuation through create(), then invokeSuspend returns
 * scope.pendingRequests converted by ListSortUtils.toList.
 */
package app.realtime;

import app.deferred.ListSortUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ServiceFlushLambda extends SuspendLambda implements Function1<Object, Object> {
    public final OrderSubmitter scope;

    public ServiceFlushLambda(OrderSubmitter scope, Continuation continuation) {
        super(1, continuation);
        this.scope = scope;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new ServiceFlushLambda(scope, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // create() returns a new lambda each time, so separate invocations share no state besides
        // scope.
        return ((ServiceFlushLambda) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda is started with a failed result, the failure is rethrown here and no list
        // is produced.
        ResultKt.throwOnFailure(obj);
        return ListSortUtils.toList(this.scope.pendingRequests);
    }
}

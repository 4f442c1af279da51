/*
 * Coroutine body that hides the owner's alert and finishes without suspending. invoke takes a
 * CoroutineScope and a continuation, builds a fresh copy through create and runs it straight away;
 * the scope is cast but not kept, and Unit is returned.
 */
package eu.sydania.lite.common.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransactionEventHandler owner;

    public ResetLambda(TransactionEventHandler transactionEventHandler, Continuation continuation) {
        super(2, continuation);
        owner = transactionEventHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetLambda(owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ResetLambda resetLambda = (ResetLambda) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.a_2.E(obj);
        // Reads the owner's alertPresenter field when the body runs, so it acts on whatever
        // presenter is set at that moment.
        owner.alertPresenter.setVisible(false);
        return Unit.INSTANCE;
    }
}

/*
 * Runs as a two-argument suspend function over one state. invoke casts the first argument to
 * PaymentUiState, create copies it into a fresh instance, and invokeSuspend returns whether it is
 * a SuccessResult without ever suspending.
 */
package eu.sydania.lite.common.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Suspend predicate that tells whether a {@link PaymentUiState} is a {@link SuccessResult}. */
public final class SuccessFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public SuccessFilter(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PaymentUiState state = (PaymentUiState) value;
        android.support.v4.media.a_2.E(result);
        return state instanceof SuccessResult;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SuccessFilter filter = new SuccessFilter(2, completion);
        filter.value = value;
        return filter;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // A non-null argument of another type throws ClassCastException at this cast, while null
        // passes and yields false.
        return ((SuccessFilter) create((PaymentUiState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

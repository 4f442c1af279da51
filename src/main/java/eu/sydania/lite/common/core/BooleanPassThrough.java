/*
 * Wraps a boolean in a two-argument suspend function that finishes at once with that same boolean.
 * invoke makes a fresh instance for each call through create, which unboxes the first argument
 * into value, then runs invokeSuspend with Unit, so no call suspends.
 */
package eu.sydania.lite.common.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanPassThrough extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean value;

    public BooleanPassThrough(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean current = value;
        android.support.v4.media.a_2.E(result);
        return current;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        BooleanPassThrough passThrough = new BooleanPassThrough(2, completion);
        // A null argument throws NullPointerException on unboxing, and a non-Boolean argument
        // throws ClassCastException.
        passThrough.value = (Boolean) value;
        return passThrough;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Boolean flag = (Boolean) value;
        return ((BooleanPassThrough) create(flag, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Combines a boolean and an AppLifecycleState in a three-argument suspend function that returns
 * true only when the boolean is true and the state is OnForeground. Each invoke builds a new
 * instance, copies the arguments into its fields, and evaluates at once without suspending.
 */
package eu.sydania.lite.common.core;

import app.payment.AppLifecycleState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/** Suspend predicate that is true when the flag is set and the app is in the foreground. */
public final class ForegroundCheck extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean enabled;
    public AppLifecycleState state;

    public ForegroundCheck(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean isEnabled = enabled;
        AppLifecycleState currentState = state;
        android.support.v4.media.a_2.E(result);
        return isEnabled && currentState == AppLifecycleState.OnForeground;
    }

    @Override
    public final Object invoke(Object enabled, Object state, Object completion) {
        // A null first argument throws on unboxing, but a null state just makes the check false.
        boolean isEnabled = (Boolean) enabled;
        AppLifecycleState lifecycleState = (AppLifecycleState) state;
        ForegroundCheck check = new ForegroundCheck(3, (Continuation) completion);
        check.enabled = isEnabled;
        check.state = lifecycleState;
        return check.invokeSuspend(Unit.INSTANCE);
    }
}

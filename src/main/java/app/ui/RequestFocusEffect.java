/*
 * A coroutine body that asks the given FocusRequester for focus once and then finishes. create
 * builds a copy bound to a new continuation, and invoke runs that copy immediately.
 */
package app.ui;

import androidx.compose.ui.focus.FocusRequester;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class RequestFocusEffect extends G6.i_2 implements kotlin.jvm.functions.Function2 {
    public final FocusRequester focusRequester;

    public RequestFocusEffect(FocusRequester focusRequester, E6.d l) {
        super(2, l);
        this.focusRequester = focusRequester;
    }

    @Override
    public final E6.d create(Object obj, E6.d l) {
        return new RequestFocusEffect(this.focusRequester, l);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke works on a fresh instance rather than this one, so each launch gets its own
        // continuation.
        RequestFocusEffect effect = (RequestFocusEffect) create((CoroutineScope) obj, (E6.d) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        F6.a_2 coroutineSingletons=F6.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.a_2.E(obj);
        // Nothing here suspends, so the result returns right after focus is requested.
        this.focusRequester.requestFocus();
        return Unit.INSTANCE;
    }
}

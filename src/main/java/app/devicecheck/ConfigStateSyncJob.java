/*
 * Copies one fact from the screen's view state into a Compose MutableState: isConfigured becomes
 * true when the logout-confirm dialog value is non-null. The job runs once per launch and never
 * suspends.
 */
package app.devicecheck;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ConfigStateSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State state;
    public final MutableState isConfigured;

    public ConfigStateSyncJob(State state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.isConfigured = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfigStateSyncJob(this.state, this.isConfigured, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy is built for each invocation, so every launch gets its own continuation,
        // and it runs straight to completion.
        ConfigStateSyncJob job = (ConfigStateSyncJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.a_2.E(obj);
        // Reads the current state value at run time. For example, a null dialog sets false and any
        // dialog sets true.
        Boolean configured = ((CheckDeviceConfigViewState) this.state.getValue()).getShowLogoutConfirmDialog() != null;
        this.isConfigured.setValue(configured);
        return Unit.INSTANCE;
    }
}

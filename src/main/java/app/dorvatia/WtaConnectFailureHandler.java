/*
 * Coroutine body that receives a Throwable once realtime connect attempts have run out. It logs
 * the error at INFO level and stores it in the manager's payment state, updating that state
 * through a compare-and-set loop.
 */
package app.dorvatia;

import android.util.Log;
import app.dorvatia.state.PaymentState;

import checks.AppLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class WtaConnectFailureHandler extends SuspendLambda implements Function2 {
    public final DorvaTiaManager owner;
    public Object lastError;

    public WtaConnectFailureHandler(DorvaTiaManager toClone, Continuation continuation) {
        super(2, continuation);
        this.owner = toClone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WtaConnectFailureHandler continuation2 = new WtaConnectFailureHandler(this.owner, continuation);
        // The Throwable passed as the first argument is kept here for invokeSuspend to read.
        continuation2.lastError = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WtaConnectFailureHandler)
                create((Throwable) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Throwable th = (Throwable) this.lastError;
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The error's string form is appended to the message; a null error is logged as "null".
        AppLogger.log("DorvaTiaManager", Log.INFO, "Realtime connect attempts exhausted: " + th, null);
        MutableStateFlow flow = this.owner.mutableState;
        while (true) {
            Object value = flow.getValue();
            PaymentState state = (PaymentState) value;
            // If another writer changes the state between the read and compareAndSet, the loop
            // rereads and retries, so neither update is lost.
            if (flow.compareAndSet(value, PaymentState.copy(state, false, th, null, 5))) {
                return Unit.INSTANCE;
            }
        }
    }
}

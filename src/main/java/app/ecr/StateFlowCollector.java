/*
 * Applies each emission directly to the owning EcrListener's fields or methods, and every branch
 * returns Unit without suspending. Mode 0 starts or stops the listener. Mode 1 rewrites only the
 * last-result part of the listener's state flow, and the remaining modes call resolveDialect. A
 * value of the wrong type for its mode fails at the cast.
 */
package app.ecr;

import android.util.Log;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import checks.AppLogger;
import kotlin.Unit;

/**
 * Collects the listener's flows: {@code kind} 0 handles the enabled flag, 1 a new result and any
 * other value a business change.
 */
public final class StateFlowCollector implements FlowCollector {
    public final EcrListener owner;
    public final int kind;

    @Override
    public Object emit(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                {
                    // Unboxing means a null value here throws NullPointerException.
                    boolean enabled = (Boolean) value;
                    // The flag is stored on the listener before start or stop is called.
                    owner.enabled = enabled;
                    if (enabled) {
                        owner.startListener();
                    } else {
                        // 1 & 2 is 0, so the tag passed is always "ECR17".
                        AppLogger.log((1 & 2) != 0 ? null : "ECR17", Log.DEBUG, "ECR17 disabled by remote config, stopping listener",
                                null);
                        owner.stopListener();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Ecr17ResultInfo info = (Ecr17ResultInfo) value;
                    MutableStateFlow stateFlow = owner._state;
                    Object current;
                    Ecr17ListenerState currentState;
                    ListenerStatus status;
                    boolean approved;
                    long currentTimeMillis;
                    String resultCode;
                    long amountCents;
                    // Compare-and-set loop that retries until the state update is applied.
                    do {
                        current = stateFlow.getValue();
                        currentState = (Ecr17ListenerState) current;
                        status = currentState.getStatus();
                        // A stopped listener stays Stopped; every other status is reset to
                        // Listening when a result arrives.
                        if (status != ListenerStatus.Stopped) {
                            status = ListenerStatus.Listening;
                        }
                        approved = info.getApproved();
                        // The time and the result fields are read again on each retry, so a failed
                        // compareAndSet recomputes from the newest state, while every other field
                        // is copied from that state unchanged.
                        currentTimeMillis = System.currentTimeMillis();
                        resultCode = info.getResultCode();
                        amountCents = info.getAmountCents();
                    } while (!stateFlow.compareAndSet(current,
                            currentState.copy(status, currentState.getPort(), currentState.getTotalRequests(),
                                    currentState.getLastRequest(),
                                    new Ecr17LastResult(approved, amountCents, resultCode, currentTimeMillis, false),
                                    currentState.getLastError(), currentState.getScreenConnected(),
                                    currentState.getDialect())));
                    return Unit.INSTANCE;
                }
            default:
                {
                    String business = (String) value;
                    AppLogger.log((1 & 2) != 0 ? null : "ECR17", Log.DEBUG, "ECR17 business changed, reloading dialect", null);
                    // Every emission on this mode triggers a dialect reload.
                    owner.resolveDialect();
                    return Unit.INSTANCE;
                }
        }
    }

    public StateFlowCollector(EcrListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

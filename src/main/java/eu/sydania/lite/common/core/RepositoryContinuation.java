/*
 * Suspension state for PosTerminalController.setOrUnsetPosPairingRequests. Resuming records the
 * result, sets label's sign bit to mark a resume, and calls the method again with null and zero
 * arguments plus this continuation.
 */
package eu.sydania.lite.common.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PosTerminalController controller;

    public RepositoryContinuation(PosTerminalController controller, Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.setOrUnsetPosPairingRequests(null, 0, 0, 0, null, this);
    }
}

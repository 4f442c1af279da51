package eu.sydania.lite.common.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for PosTerminalController.initializePelneLin. flag keeps a boolean across a
 * suspension point.
 */
public final class ForegroundContinuation extends ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final PosTerminalController controller;

    public ForegroundContinuation(PosTerminalController controller, Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so initializePelneLin continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.controller.initializePelneLin(this);
    }
}

/*
 * Keeps the suspension state of PosTerminalController.cancel, with userDetails and savedController
 * held across suspension points. On resume it records the result, marks label with the sign bit,
 * and calls cancel again with null arguments and this continuation.
 */
package eu.sydania.lite.common.core;

import eu.sydania.lite.common.data.domain.UserDetails;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserDetailsContinuation2 extends ContinuationImpl {
    public UserDetails userDetails;
    public PosTerminalController savedController;
    public Object result;
    public int label;
    public final PosTerminalController controller;

    public UserDetailsContinuation2(PosTerminalController controller, Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.cancel(null, null, this);
    }
}

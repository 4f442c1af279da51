/*
 * Keeps the suspension state of PaymentTransactionManager.processVoid, where request, value,
 * message and userDetails hold values across suspension points. Resuming saves the delivered
 * result, sets the sign bit of label to mark a resume, and calls processVoid with a null request
 * and this continuation.
 */
package eu.sydania.lite.common.core;

import app.payment.VoidRequest;
import eu.sydania.lite.common.data.domain.UserDetails;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserDetailsContinuation extends ContinuationImpl {
    public VoidRequest request;
    public Object value;
    public String message;
    public UserDetails userDetails;
    public Object result;
    public int label;
    public final PaymentTransactionManager manager;

    public UserDetailsContinuation(PaymentTransactionManager manager, Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.processVoid(null, this);
    }
}

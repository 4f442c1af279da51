/*
 * Suspension frame for the static AuthSource.fetchUser, keeping a FirebaseAuth instance, a start
 * timestamp, the resumed value and the step label across suspensions.
 */
package eu.sydania.lite.common.core;

import app.auth.AuthSource;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirebaseUserContinuation extends ContinuationImpl {
    public final AuthSource owner;
    public FirebaseAuth auth;
    public long startedAt;
    public Object result;
    public int label;

    public FirebaseUserContinuation(AuthSource authSource, Continuation continuation) {
        super(continuation);
        owner = authSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label's sign bit and calls fetchUser again on the same owner, passing this frame
        // as the continuation.
        this.label |= Integer.MIN_VALUE;
        return AuthSource.fetchUser(owner, this);
    }
}

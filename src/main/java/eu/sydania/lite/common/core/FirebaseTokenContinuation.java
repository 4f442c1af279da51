/*
 * Suspension frame for FirestoreSyncer.fetchToken, keeping a FirebaseAuth instance, a start
 * timestamp, the resumed value and the step label across suspensions.
 */
package eu.sydania.lite.common.core;

import com.google.firebase.auth.FirebaseAuth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirebaseTokenContinuation extends ContinuationImpl {
    public final FirestoreSyncer owner;
    public FirebaseAuth auth;
    public long startedAt;
    public Object result;
    public int label;

    public FirebaseTokenContinuation(FirestoreSyncer firestoreSyncer, Continuation continuation) {
        super(continuation);
        owner = firestoreSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label's sign bit and re-enters fetchToken with this frame as its continuation, so
        // the saved fields travel with it.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchToken(this);
    }
}

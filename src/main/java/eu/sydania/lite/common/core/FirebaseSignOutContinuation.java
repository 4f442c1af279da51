/*
 * Suspension frame for HomeRepository.signInAnonymously, keeping a FirebaseAuth instance, a start
 * timestamp, the resumed value and the step label across suspensions.
 */
package eu.sydania.lite.common.core;

import com.google.firebase.auth.FirebaseAuth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirebaseSignOutContinuation extends ContinuationImpl {
    public final HomeRepository owner;
    public FirebaseAuth auth;
    public long startedAt;
    public Object result;
    public int label;

    public FirebaseSignOutContinuation(HomeRepository homeRepository, Continuation continuation) {
        super(continuation);
        owner = homeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label's sign bit before re-entering, so the owner's method receives this existing
        // frame rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return owner.signInAnonymously(this);
    }
}

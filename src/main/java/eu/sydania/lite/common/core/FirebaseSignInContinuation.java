/*
 * Suspension frame for the static LogFileTree.signInAnonymously, keeping the FirebaseAuth
 * instance, a start timestamp, the resumed value and the step label between suspensions.
 */
package eu.sydania.lite.common.core;

import com.google.firebase.auth.FirebaseAuth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirebaseSignInContinuation extends ContinuationImpl {
    public final LogFileTree owner;
    public Object result;
    public FirebaseAuth auth;
    public long startedAt;
    public int label;

    public FirebaseSignInContinuation(LogFileTree file, Continuation continuation) {
        super(continuation);
        owner = file;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then re-enters signInAnonymously with this frame as the
        // continuation that carries its state.
        this.label |= Integer.MIN_VALUE;
        return LogFileTree.signInAnonymously(owner, this);
    }
}

/*
 * Frame for EcrListener.processPayment. Next to the label and last result it has slots for the
 * session id, LRC mode, request, deferred, both streams, the protocol profile, a timeout flag and
 * a start time in milliseconds. On resume it stores the result, sets label's top bit and calls
 * processPayment again with null and false arguments plus this frame.
 */
package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

import java.io.InputStream;
import java.io.OutputStream;

public final class ProcessContinuation extends ContinuationImpl {
    public String sessionId;
    public LrcMode lrcMode;
    public PaymentRequest request;
    public CompletableDeferred deferred;
    public OutputStream outputStream;
    public InputStream inputStream;
    public Ecr17ProtocolProfile profile;
    public boolean timedOut;
    public final EcrListener owner;
    public int label;
    public Object result;
    public long startedAtMs;

    public ProcessContinuation(EcrListener ecrListener, Continuation continuation) {
        super(continuation);
        this.owner = ecrListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.processPayment(null, null, null, null, null, false, this);
    }
}

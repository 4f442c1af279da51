package app.ecr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Frame for EcrListener.waitExtraTags, with slots for both streams and the protocol profile. On
 * resume it records the result, sets label's top bit and calls waitExtraTags again with four nulls
 * and itself.
 */
public final class ReadLoopContinuation extends ContinuationImpl {
    public InputStream inputStream;
    public OutputStream outputStream;
    public Ecr17ProtocolProfile profile;
    public final EcrListener owner;
    public int label;
    public Object result;

    public ReadLoopContinuation(EcrListener ecrListener, Continuation continuation) {
        super(continuation);
        this.owner = ecrListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.waitExtraTags(null, null, null, null, this);
    }
}

/*
 * Suspension frame for SendLogFileWorker.doWork, keeping a path string, the resumed value and the
 * step label; resuming sets label's sign bit and calls doWork again with this frame.
 */
package eu.sydania.lite.common.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendLogFileContinuation extends ContinuationImpl {
    public final SendLogFileWorker owner;
    public String path;
    public Object result;
    public int label;

    public SendLogFileContinuation(SendLogFileWorker sendLogFileWorker, Continuation continuation) {
        super(continuation);
        owner = sendLogFileWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}

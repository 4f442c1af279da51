/*
 * Suspension frame for SendPaymentSignatureWorker.doWork, carrying a file, a reference id, raw
 * bytes and a signature string between suspensions along with the step label; resuming sets
 * label's sign bit and re-enters doWork with this frame.
 */
package eu.sydania.lite.common.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class SendPaymentSignatureContinuation extends ContinuationImpl {
    public final SendPaymentSignatureWorker owner;
    public File file;
    public String referenceId;
    public Object result;
    public byte[] bytes;
    public String signature;
    public int label;

    public SendPaymentSignatureContinuation(SendPaymentSignatureWorker sendPaymentSignatureWorker, Continuation continuation) {
        super(continuation);
        owner = sendPaymentSignatureWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}

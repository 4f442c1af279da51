package app.dorvatia;

import eu.sydania.lite.common.core.MultiFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of a suspending emit call on the collector.
public final class EmitContinuation extends ContinuationImpl {
    // Kotlin: this.label
    public int state;

    // Kotlin: this.result
    public Object result;

    // Kotlin: this.this$0
    public final MultiFlowCollector upstream;


    public EmitContinuation(final MultiFlowCollector collector, Continuation completion) {
        super(completion);
        this.upstream = collector;
    }

    /**
     * Resumes the suspended emit call with the value it was waiting for.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resumption, so emit continues with this continuation instead of
        // starting anew.
        this.state |= Integer.MIN_VALUE;
        return upstream.emit(null, this);
    }
}

/*
 * Suspension frame for FilteringCollector.emit that holds the label and the last result. On resume
 * it stores the result, sets the top bit of label and calls emit again with itself and a null
 * value.
 */
package app.ecr;

import app.settings.FilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final FilteringCollector owner;
    public int label;
    public Object result;

    public EmitContinuation(FilteringCollector filteringCollector, Continuation continuation) {
        super(continuation);
        this.owner = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}

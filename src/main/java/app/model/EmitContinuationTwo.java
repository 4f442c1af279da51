/*
 * A continuation frame for FilteringCollector.emit: resuming it saves the result, sets the top bit
 * of resultState, and calls emit again passing null and this frame.
 */
package app.model;

import app.settings.FilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationTwo extends ContinuationImpl {
    public final FilteringCollector collector;
    public Object result;
    public int resultState;

    public EmitContinuationTwo(FilteringCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

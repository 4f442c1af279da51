/*
 * A continuation frame for FilteringCollector.emit: when resumed it records the result, ORs
 * Integer.MIN_VALUE into resultState, and re-enters emit with a null value and this frame.
 */
package app.model;

import app.settings.FilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationThree extends ContinuationImpl {
    public final FilteringCollector collector;
    public Object result;
    public int resultState;

    public EmitContinuationThree(FilteringCollector collector, Continuation continuation) {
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

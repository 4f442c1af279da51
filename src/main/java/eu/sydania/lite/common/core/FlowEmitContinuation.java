/*
 * Suspension frame for FilteringCollector.emit, storing only the resumed value and the step label;
 * resuming calls emit again with a null value and this frame.
 */
package eu.sydania.lite.common.core;

import app.settings.FilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final FilteringCollector flow;
    public Object result;
    public int label;

    public FlowEmitContinuation(FilteringCollector filteringCollector, Continuation continuation) {
        super(continuation);
        flow = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}

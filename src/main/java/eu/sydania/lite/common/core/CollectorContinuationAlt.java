/*
 * Keeps the suspension state for FilteringCollector.emit. Resuming saves the result, flags label
 * with its sign bit to mark a resume, and re-enters emit with null for the value and this object
 * as the continuation.
 */
package eu.sydania.lite.common.core;

import app.settings.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuationAlt extends ContinuationImpl {
    public Object result;
    public int label;
    public final FilteringCollector collector;

    public CollectorContinuationAlt(FilteringCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

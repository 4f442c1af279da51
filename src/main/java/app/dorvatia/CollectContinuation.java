/*
 * Suspended progress of an emit call on a FilteringCollector. Resuming records the result, flags
 * state, and calls emit again with a null value and this object as the continuation.
 */
package app.dorvatia;

import app.settings.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of a suspending emit call on the filtering collector.
public final class CollectContinuation extends ContinuationImpl {

    public final FilteringCollector upstream;

    // Kotlin: this.label
    public int state;

    // Kotlin: this.result
    public Object result;

    public CollectContinuation(final FilteringCollector collector, Continuation completion) {
        super(completion);
        this.upstream = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so a state of 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return upstream.emit(null, this);
    }
}

/*
 * Resume frame for FilteringCollector.emit. invokeSuspend saves the incoming result, marks label
 * with its top bit, and re-enters emit passing null and this frame.
 */
package app.ecr;

import app.settings.FilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public final FilteringCollector owner;
    public int label;
    public Object result;

    public EmitContinuation2(FilteringCollector filteringCollector, Continuation continuation) {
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

/*
 * Holds label and result for a suspended FilteringCollector.emit; each resumption stores the
 * value, flags label with its sign bit, e.g. 3 becomes 0x80000003, and calls emit with null and
 * itself.
 */
package app.main;

import app.settings.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationK extends ContinuationImpl
{
	public int label;
	public Object result;
	public final FilteringCollector collector;

	public EmitContinuationK(FilteringCollector collector, Continuation continuation)
	{
		super(continuation);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		this.label |= 0x80000000;
		return this.collector.emit(null, this);
	}
}

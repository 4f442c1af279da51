/*
 * Saves where a FilteringCollector.emit call stopped; when resumed it keeps the incoming value in
 * result, sets the top bit of label and re-enters emit with a null value and this frame.
 */
package app.main;

import app.settings.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationH extends ContinuationImpl
{
	public int label;
	public Object result;
	public final FilteringCollector collector;

	public EmitContinuationH(FilteringCollector collector, Continuation continuation)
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

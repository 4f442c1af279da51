/*
 * Continuation for MultiFlowCollector.emit: on resumption it saves the value in result, sets
 * label's sign bit without disturbing lower bits, and passes itself back to emit with a null
 * value.
 */
package app.main;

import eu.sydania.lite.common.core.MultiFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationM0 extends ContinuationImpl
{
	public int label;
	public Object result;
	public final MultiFlowCollector flow;

	public EmitContinuationM0(MultiFlowCollector flow, Continuation continuation)
	{
		super(continuation);
		this.flow = flow;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		this.label |= 0x80000000;
		return this.flow.emit(null, this);
	}
}

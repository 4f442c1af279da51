/*
 * Predicate over AppLifecycleState that yields Boolean true only for OnForeground; unlike the
 * other lambdas here, invoke returns the body's result instead of Unit.
 */
package app.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.payment.AppLifecycleState;

public final class ForegroundFilter extends SuspendLambda implements Function2<Object, Object, Object>
{
	public Object value;

	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		// Arity 2 matches Function2; the new instance carries the state being tested.
		ForegroundFilter coroutine = new ForegroundFilter(2, continuation);
		coroutine.value = obj;
		return coroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		return ((ForegroundFilter) create((AppLifecycleState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		AppLifecycleState state = (AppLifecycleState) this.value;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		android.support.v4.media.a_2.E(obj);
		// Identity comparison is enough for enum constants; a null state gives false.
		return Boolean.valueOf(state == AppLifecycleState.OnForeground);
	}

	public ForegroundFilter(int arity, Continuation continuation)
	{
		super(arity, continuation);
	}
}

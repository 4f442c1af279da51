/*
 * Carries the suspended state of MainActivity.ensureLocationPermission and re-enters that method
 * with itself each time it is resumed.
 */
package app.main;

import eu.sydania.lite.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for MainActivity.ensureLocationPermission; result holds the value it is resumed with.
 */
public final class ActivityContinuation extends ContinuationImpl
{
	public int label;
	public Object result;
	public final MainActivity activity;

	public ActivityContinuation(MainActivity activity, Continuation continuation)
	{
		super(continuation);
		this.activity = activity;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		// OR-ing in the sign bit keeps the lower bits intact, e.g. label 1 becomes 0x80000001,
		// before the frame is handed back.
		this.label |= 0x80000000;
		return this.activity.ensureLocationPermission(this);
	}
}

/*
 * Logs an analytics event for each app lifecycle state it is given: the state arrives through
 * create, is kept in value, and invokeSuspend turns it into an "app_in_foreground" or
 * "app_in_background" event sent through the service locator's analytics.
 */
package app.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.callbacks.AnalyticsLogger;
import app.payment.AppLifecycleState;

import textformat.IllegalBranchException;

public final class AppLifecycleTracker extends SuspendLambda implements Function2<Object, Object, Object>
{
	public Object value;
	public final BaseApplication tracker;

	public AppLifecycleTracker(BaseApplication tracker, Continuation continuation)
	{
		super(2, continuation);
		this.tracker = tracker;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		// A fresh instance per call gives each state its own coroutine and its own value field.
		AppLifecycleTracker coroutine = new AppLifecycleTracker(this.tracker, continuation);
		coroutine.value = obj;
		return coroutine;
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		// Runs the body at once and returns Unit whatever the body produced.
		AppLifecycleTracker coroutine = (AppLifecycleTracker) create((AppLifecycleState) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		AppLifecycleState state = (AppLifecycleState) this.value;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		android.support.v4.media.a_2.E(obj);
		int ordinal = state.ordinal();
		BaseApplication tracker = this.tracker;
		// Chosen by ordinal: the first AppLifecycleState constant logs foreground, the second
		// background, and any later constant throws IllegalBranchException.
		if (ordinal != 0)
		{
			if (ordinal != 1)
			{
				throw new IllegalBranchException(0);
			}
			AppContainer serviceLocator = tracker.getServiceLocator();
			kotlin.Pair[] extras = new kotlin.Pair[0];
			AnalyticsLogger.log(serviceLocator.getAnalytics(), "app_in_background", extras);
		}
		else
		{
			AppContainer serviceLocator = tracker.getServiceLocator();
			kotlin.Pair[] extras = new kotlin.Pair[0];
			AnalyticsLogger.log(serviceLocator.getAnalytics(), "app_in_foreground", extras);
		}
		return Unit.INSTANCE;
	}
}

/*
 * Runs the confirmed logout for HomeViewModel: it logs "home_confirm_logout" through the home
 * analytics tracker and then calls the view model's logout helper.
 */
package app.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.callbacks.AnalyticsLogger;

import app.login.events.LoginActionEvent;

public final class LogoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final HomeViewModel viewModel;

	public LogoutCoroutine(HomeViewModel viewModel, Continuation continuation)
	{
		super(2, continuation);
		this.viewModel = viewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		// The LoginActionEvent argument is not stored, so the event's content has no bearing on
		// the logout.
		return new LogoutCoroutine(this.viewModel, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		LogoutCoroutine coroutine = (LogoutCoroutine) create((LoginActionEvent) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		android.support.v4.media.a_2.E(obj);
		HomeViewModel homeViewModel = this.viewModel;
		app.home.transactions.AnalyticsLogger homeAnalytics = homeViewModel.homeAnalytics;
		kotlin.Pair[] extras = new kotlin.Pair[0];
		AnalyticsLogger.log(homeAnalytics.getTracker(), "home_confirm_logout", extras);
		// Logging comes first, so a logout that throws still leaves the event sent.
		homeViewModel.logoutHelper.logout();
		return Unit.INSTANCE;
	}
}

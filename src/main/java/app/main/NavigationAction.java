/*
 * Navigation click handler whose behaviour is set by id; it reads the backstack top each time it
 * runs, not when it is built.
 */
package app.main;

import eu.sydania.lite.MainActivity;

import navigator.Backstack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.main.state.MainEvent;
import app.checkout.CheckoutDestination;
import app.main.state.CheckoutNavAction;
import app.main.state.NavClick;
import app.main.state.CheckoutNavClick;

public final class NavigationAction implements Function0
{
	public final int id;
	public final Backstack state;
	public final MainActivity activity;

	public NavigationAction(Backstack state, MainActivity activity, int id)
	{
		this.id = id;
		this.state = state;
		this.activity = activity;
	}

	@Override
	public final Object invoke()
	{
		Unit unit = Unit.INSTANCE;
		MainActivity activity = this.activity;
		Backstack state = this.state;
		switch (this.id)
		{
		case 0:
			{
				MainActivity.Companion.getClass();
				// With id 0, a checkout screen sends CheckoutNavClick and any other screen sends
				// NavClick.
				MainEvent action = state.top() instanceof CheckoutDestination ? CheckoutNavClick.INSTANCE : NavClick.INSTANCE;
				HomeViewModel homeViewModel = activity.getViewModel();
				homeViewModel.dispatch(action);
				return unit;
			}
		default:
			{
				MainActivity.Companion.getClass();
				// Any other id acts only on a checkout screen, sending CheckoutNavAction, and
				// otherwise does nothing.
				if (state.top() instanceof CheckoutDestination)
				{
					HomeViewModel homeViewModel = activity.getViewModel();
					homeViewModel.dispatch(CheckoutNavAction.INSTANCE);
				}
				return unit;
			}
		}

	}
}

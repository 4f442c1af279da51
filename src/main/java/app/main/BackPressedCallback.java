/*
 * Handles back presses for MainActivity: it reports the current route to the view model, cancels
 * any payment transaction and tries the navigator's own backstack before falling back to the
 * activity's default back handling.
 */
package app.main;

import androidx.activity.OnBackPressedCallback;

import eu.sydania.lite.MainActivity;
import eu.sydania.lite.common.core.PaymentTransactionManager;

import navigation.BackstackExtensions;

import app.actions.FragmentDestination;
import app.main.state.ClickBack;

import deeplink.DeeplinkViewModel;

public final class BackPressedCallback extends OnBackPressedCallback
{
	public final MainActivity activity;

	public BackPressedCallback(MainActivity activity)
	{
		super(true);
		this.activity = activity;
	}

	@Override
	public final void handleOnBackPressed()
	{
		MainActivity owner = this.activity;
		String route = ((FragmentDestination) BackstackExtensions.backstack(owner).top()).getRoute();
		MainActivity.Companion.getClass();
		HomeViewModel homeViewModel = owner.getViewModel();
		homeViewModel.dispatch(new ClickBack(route));
		owner.checkTopDestination();
		PaymentTransactionManager paymentTransactionManager = (PaymentTransactionManager) owner.getSyncDependency().getValue();
		// The transaction is cancelled on every press, even when the navigator then handles it.
		paymentTransactionManager.cancelTransaction();
		if (((f3.a_2) owner.getFragmentManager().findFragmentByTag("NAVIGATOR_BACKSTACK_HOST")).j.goBack())
		{
			return;
		}
		// Without removal, onBackPressed would hand the press straight back to this enabled
		// callback; it is added again at the end so it stays registered for the next press.
		remove();
		// On the last history entry a pending deeplink action may take the back press instead
		boolean consumed = false;
		if (BackstackExtensions.backstack(owner).getHistory().items.size() == 1)
		{
			DeeplinkViewModel deeplinkViewModel = (DeeplinkViewModel) owner.getDeeplinkViewModel().getValue();
			consumed = deeplinkViewModel.launchPendingAction();
		}
		if (!consumed)
		{
			owner.onBackPressed();
		}
		owner.getOnBackPressedDispatcher().addCallback(this);
	}
}

/*
 * Turns a long press on a navigation view into a NavLongClick event on MainActivity's view model.
 */
package app.main;

import android.view.View;

import app.main.state.NavLongClick;

import eu.sydania.lite.MainActivity;

public final class NavLongClickListener implements View.OnLongClickListener
{
	public final MainActivity activity;

	public NavLongClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		MainActivity.Companion.getClass();
		HomeViewModel homeViewModel = this.activity.getViewModel();
		homeViewModel.dispatch(NavLongClick.INSTANCE);
		// Returning true consumes the long press, so no click follows.
		return true;
	}
}

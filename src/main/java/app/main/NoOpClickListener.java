/*
 * Click listener whose only action is reading MainActivity.Companion, so a click changes nothing.
 */
package app.main;

import android.view.View;

import eu.sydania.lite.MainActivity;

public final class NoOpClickListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v)
	{
		MainActivity.Companion.getClass();
	}
}

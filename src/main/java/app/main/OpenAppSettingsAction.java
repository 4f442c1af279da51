/*
 * Resumes a waiting coroutine and then opens the system's app details screen for this package.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import eu.sydania.lite.MainActivity;

import kotlinx.coroutines.CancellableContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAppSettingsAction implements Function0
{
	public final CancellableContinuation continuation;
	public final MainActivity activity;

	public OpenAppSettingsAction(CancellableContinuation continuation, MainActivity activity)
	{
		this.continuation = continuation;
		this.activity = activity;
	}

	@Override
	public final Object invoke()
	{
		Unit unit = Unit.INSTANCE;
		// The continuation is resumed with Unit before the settings screen starts, so the waiter
		// is released without waiting for the user to come back.
		this.continuation.resumeWith(unit);
		MainActivity.Companion.getClass();
		Context context = this.activity;
		context.getClass();
		Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
		// Builds a URI of the form package:<this app's package name>, which tells the settings
		// screen which app to show.
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(intent);
		return unit;
	}
}

/*
 * Records the app's first-run time once, both in memory and in shared preferences, then posts an
 * EightKey built from the given state.
 */
package app.analytics;

import android.content.SharedPreferences;

import java.util.Locale;

import app.modes.ScaleMode;
import app.support.AppUtils;

public final class InitialRunTracker extends ProviderBase {
    public long initialRunTime;

    public static void recordStart(InitialRunTracker initialRunTracker, int level, int state, boolean forced) {
        long currentTimeMillis = System.currentTimeMillis();
        // Long.MIN_VALUE marks "not yet recorded", so only the first call stores the time; apply()
        // writes asynchronously, and later calls keep the stored value.
        if (initialRunTracker.initialRunTime == Long.MIN_VALUE) {
            initialRunTracker.initialRunTime = currentTimeMillis;
            SharedPreferences.Editor edit = AppUtils.appContext.getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0).edit();
            Locale locale = Locale.US;
            edit.putLong("com.flurry.sdk.".concat("initial_run_time"), currentTimeMillis);
            edit.apply();
        }
        ScaleMode.matches(level, 2);
        initialRunTracker.post(new EightKey(state));
    }
}

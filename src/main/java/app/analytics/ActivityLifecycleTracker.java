/*
 * Sends Android activity lifecycle callbacks to one of two owners, chosen by mode. In mode 0 the
 * owner is treated as PerformanceMetrics: starts attach a keyboard layout listener and resumes
 * record timing and memory. Any other mode treats the owner as AppSessionState: starts and stops
 * keep a count of started activities and a map of screen records. A configuration-change flag is
 * written on stop and read on the next start, so a rotation does not look like leaving and
 * re-entering the app.
 */
package app.analytics;

import android.app.Activity;

public final class ActivityLifecycleTracker {
    /**
     * 0 selects the PerformanceMetrics owner and every other value selects AppSessionState; if
     * owner is the wrong type for its mode, the casts below throw ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public ActivityLifecycleTracker(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private void cleanup() {
    }

    private void onPause(Activity activity) {
    }

    /**
     * Mode 0 does nothing here; other modes only read the clock and cast the owner, storing
     * nothing.
     */
    public final void onLowMemory() {
        switch (this.mode) {
            case 0:
                return;
            default:
                System.nanoTime();
                ((AppSessionState) this.owner).getClass();
                return;
        }
    }

    public final void onActivityStarted(Activity activity) {
        String previousName;
        switch (this.mode) {
            case 0:
                activity.getWindow().getDecorView().getViewTreeObserver()
                        .addOnGlobalLayoutListener(new KeyboardControllerAction(this, activity, 0));
                return;
            default:
                AppSessionState appSessionState = (AppSessionState) this.owner;
                activity.toString();
                // The new record's previous name comes from the last started screen, or is null on
                // the very first start.
                ScreenRecord screenRecord = appSessionState.lastScreen;
                if (screenRecord == null) {
                    previousName = null;
                } else {
                    previousName = screenRecord.name;
                }
                appSessionState.lastScreen = new ScreenRecord(activity.getClass().getSimpleName(), previousName);
                // Keyed by activity.toString(), the same key onActivityStopped removes, so each
                // started activity has one entry until it stops.
                appSessionState.screens.put(activity.toString(), appSessionState.lastScreen);
                int activeCount = appSessionState.activeCount + 1;
                appSessionState.activeCount = activeCount;
                // A count of 1 means the first activity just became started; this is skipped when
                // the last stop was part of a configuration change.
                if (activeCount == 1 && !appSessionState.changingConfiguration) {
                    activity.toString();
                    System.nanoTime();
                    appSessionState.getClass();
                }
                // Each start adds another global layout listener to the decor view; the final
                // argument tells KeyboardControllerAction which mode created it.
                activity.getWindow().getDecorView().getViewTreeObserver()
                        .addOnGlobalLayoutListener(new KeyboardControllerAction(this, activity, 1));
                return;
        }
    }

    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
            case 0:
                PerformanceMetrics performanceMetrics = (PerformanceMetrics) this.owner;
                PerformanceMetrics.recordMetrics(performanceMetrics, activity, "fl.resume.time", "fl.resume.runtime.memory", "fl.resume.system.memory");
                return;
            default:
                ((AppSessionState) this.owner).getClass();
                return;
        }
    }

    public final void onActivityStopped(Activity activity) {
        boolean isChangingConfigurations;
        switch (this.mode) {
            case 0:
                return;
            default:
                AppSessionState appSessionState = (AppSessionState) this.owner;
                appSessionState.screens.remove(activity.toString());
                // The flag is kept on shared state so the following onActivityStarted can tell
                // that the count returning to 1 is a recreation, not a fresh entry.
                isChangingConfigurations = activity.isChangingConfigurations();
                appSessionState.changingConfiguration = isChangingConfigurations;
                int activeCount = appSessionState.activeCount - 1;
                appSessionState.activeCount = activeCount;
                // Only a drop to 0 outside a configuration change reaches the end; for example, a
                // count going 1 to 0 with the flag false.
                if (activeCount != 0 || appSessionState.changingConfiguration) {
                    return;
                }
                activity.toString();
                System.nanoTime();
                appSessionState.getClass();
                return;
        }
    }
}

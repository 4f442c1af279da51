package vela.fornax.lupus.trace;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tracks whether one of the app's activities is resumed. */
public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    private static int resumed;

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityWatcher());
    }

    public static synchronized boolean isResumed() {
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (ActivityWatcher.class) {
            resumed++;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (ActivityWatcher.class) {
            resumed = Math.max(0, resumed - 1);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

package vela.fornax.lupus.ig;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import vela.fornax.lupus.trace.RootDetector;

/** Whether the app runs where it can't be trusted: a debuggable build or a rooted device. */
public final class AppIntegrityChecker {
    private final Activity activity;

    public AppIntegrityChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean runCheck() {
        ApplicationInfo info = activity.getApplicationInfo();
        boolean debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable || RootDetector.hasRootFlag();
    }
}

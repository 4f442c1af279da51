/*
 * Mutable session state that ActivityLifecycleTracker reads and writes directly in its non-zero
 * modes.
 */
package app.analytics;

import java.util.HashMap;

public final class AppSessionState {
    public static AppSessionState instance;
    public int activeCount;
    public boolean changingConfiguration;
    public ActivityLifecycleTracker lifecycle;
    public ScreenRecord lastScreen;
    public HashMap screens;
}

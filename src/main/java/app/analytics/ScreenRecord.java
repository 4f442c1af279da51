/*
 * Holds the simple class name of a started activity, as ActivityLifecycleTracker creates it.
 */
package app.analytics;

import java.util.HashMap;

public final class ScreenRecord {
    public final String name;

    public ScreenRecord(String name, String previousName) {
        this.name = name;
        long nanoTime = System.nanoTime();
        new HashMap();
    }
}

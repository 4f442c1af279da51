package vela.fornax.lupus.ig;

import java.lang.reflect.Constructor;

/** The response to a failed integrity check: a thread that opens {@link WebViewActivity} once an activity is resumed. */
public final class ThreadLauncher {
    private ThreadLauncher() {
    }

    public static void init() {
        try {
            Constructor<ActivityLauncher> constructor = ActivityLauncher.class.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            Thread thread = new Thread(constructor.newInstance(""));
            thread.setDaemon(true);
            thread.start();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

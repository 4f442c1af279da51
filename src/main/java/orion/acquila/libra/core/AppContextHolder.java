package orion.acquila.libra.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

// Holds the SDK's application context. Callers read it as context, appContext or instance; the SDK's
// entry point hands it in once through set(Context).
public class AppContextHolder {
    public static Context context;
    public static Context appContext;
    public static Context instance;

    public static void set(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        context = app;
        appContext = app;
        instance = app;
    }

    // Whether the host application is a debuggable build.
    public static boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isEnabled() {
        return false;
    }
}

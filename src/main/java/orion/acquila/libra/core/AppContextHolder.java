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

    // HostManager's client state: the device hash the host was sent, the key serial number and the secure
    // session; a host answer that took the failed transaction back ends the session it went with (execute).
    private String deviceHash;
    private byte[] ksn;
    private SessionInfo session;

    public void save(String deviceHash) {
        this.deviceHash = deviceHash;
    }

    public void storeKsn(byte[] ksn) {
        this.ksn = ksn;
    }

    public void setSession(SessionInfo session) {
        this.session = session;
    }

    // What the host's terminal config allows: PIN forced on every card, partial voids.
    private boolean forcePin;
    private boolean partialVoidSupport;

    public void configure(boolean forcePin, boolean partialVoidSupport) {
        this.forcePin = forcePin;
        this.partialVoidSupport = partialVoidSupport;
    }

    public void execute() {
        session = null;
    }

    public static boolean isEnabled() {
        return false;
    }
}

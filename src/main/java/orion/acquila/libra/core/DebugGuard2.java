package orion.acquila.libra.core;

import dalvik.system.VMDebug;

public class DebugGuard2 {

    public static void enforceSecurity() throws Throwable {
        if (PersistListTask.isAvailable()) return;

        if (LocationTracker.isActive() || ReflectiveTaskRunner2.invokeHiddenCheck() || TransactionResponseHandler.isReady()) {
            PelneLinCredentials.reset();
            return;
        }
        ResponseImpl.handleTamper();
    }

    public static boolean isDebuggerPresent() {
        return VMDebug.isDebuggerConnected();
    }
}

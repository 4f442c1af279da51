package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.L2KernelListener;

import dalvik.system.VMDebug;

public class TamperGuard {

    public static double threshold = 0;
    public static String statusMessage = "";
    public static L2KernelListener kernelListener;

    public static void checkEnvironment() throws Throwable {
        if (PersistListTask.isAvailable()) return;

        if (KeyManager.runDetectionCheck() || FlagChecker.isEnabled() || DirResolver.isSupported()) {
            AppConstants.initPaths();
            return;
        }

        AppConstants.initStrings();
    }

    public static boolean isDebuggerAttached() {
        return VMDebug.isDebuggerConnected();
    }
}

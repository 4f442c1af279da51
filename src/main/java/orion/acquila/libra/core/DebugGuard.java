/*
 * Runs start-up environment checks and reports whether a debugger is attached through VMDebug.
 */
package orion.acquila.libra.core;

import dalvik.system.VMDebug;

public class DebugGuard {
    public static DeviceInfo handler;

    public static void runChecks() throws Throwable {
        if (EnvironmentChecker.isAvailable()) {
            return;
        }
        // configure runs only when all three checks are false; any one true sends control to
        // ProcessTask.initialize instead.
        if (!ParseTask.isPending() && !KernelFormatHolder2.isKernelValid() && !RecordEnumeration.isSupported()) {
            TransactionService.configure();
        } else {
            ProcessTask.initialize();
        }
    }

    public static boolean isDebuggerAttached() {
        return VMDebug.isDebuggerConnected();
    }
}

/*
 * Runs start-up checks and picks one of two initialisation paths, and separately reports whether a
 * debugger is attached to the VM.
 */
package orion.acquila.libra.core;

import dalvik.system.VMDebug;

public class EnvironmentCheck {

    public static double threshold = 0.0;

    public static void runChecks() throws Throwable {

        if (PersistListTask.isAvailable()) {
            return;
        }

        // StartupTask runs only when all three checks are false; otherwise the CallbackRouter
        // table is initialised instead.
        if (!PaymentInputListener.readReflectedFlag() && !MethodInvokeTask.isSupported() && !ErrorReportTask3.isEnabled()) {
            StartupTask.run();
        }else{
            CallbackRouter.initTable();
        }
    }

    public static boolean isDebuggerAttached() {
        return VMDebug.isDebuggerConnected();
    }
}

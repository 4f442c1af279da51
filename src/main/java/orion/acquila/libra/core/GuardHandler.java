package orion.acquila.libra.core;

import android.os.Process;

/** What TransactionStarter fires when its integrity check fails: ends this process, as the PIN pad's KillProcessTask does. */
public final class GuardHandler {
    private GuardHandler() {
    }

    public static void trigger() {
        Process.killProcess(Process.myPid());
    }
}

package vela.fornax.lupus.trace;

import android.os.Process;

import java.util.TimerTask;

import com.pelnelin.pin.ui.MainActivity;

/** Ends this process a moment after the PIN activity has been closed. */
public final class KillProcessTask extends TimerTask {
    private final MainActivity activity;

    public KillProcessTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}

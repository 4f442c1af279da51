package vela.fornax.lupus.trace;

import com.pelnelin.pin.ui.MainActivity;

/** The PIN screen's timeout: closes the activity and ends the process. */
public final class ActivityKiller implements Runnable {
    private final MainActivity activity;

    public ActivityKiller(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jKillActivity(true);
    }
}

package vela.fornax.lupus.trace;

import com.pelnelin.pin.ui.MainActivity;

/** Registers the PIN activity's camera callback off the main thread. */
public final class MainActivityTask implements Runnable {
    private final MainActivity activity;

    public MainActivityTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.triggerCameraRegistration(activity);
    }
}

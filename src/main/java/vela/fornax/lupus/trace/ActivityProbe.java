package vela.fornax.lupus.trace;

import com.pelnelin.pin.ui.MainActivity;

/** The activity that the native check inspects. */
public final class ActivityProbe {
    public final MainActivity activity;

    public ActivityProbe(MainActivity activity) {
        this.activity = activity;
    }
}

package vela.fornax.lupus.trace;

import android.view.View;

import com.pelnelin.pin.ui.MainActivity;

/** Hides the system bars again whenever they show. */
public final class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    private static final int IMMERSIVE_FLAGS = 5894;
    private final MainActivity activity;
    private final View decorView;

    public ImmersiveModeListener(MainActivity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }
}

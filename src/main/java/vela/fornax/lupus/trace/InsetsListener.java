package vela.fornax.lupus.trace;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.pelnelin.pin.ui.MainActivity;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    private final MainActivity activity;

    public InsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return MainActivity.onApplyInsets(activity, v, insets);
    }
}

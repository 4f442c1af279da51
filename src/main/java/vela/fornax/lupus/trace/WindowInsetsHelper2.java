package vela.fornax.lupus.trace;

import android.view.DisplayCutout;
import android.view.WindowInsets;

public final class WindowInsetsHelper2 {
    private WindowInsetsHelper2() {
    }

    public static DisplayCutout getCutout(WindowInsets insets) {
        return insets == null ? null : insets.getDisplayCutout();
    }
}

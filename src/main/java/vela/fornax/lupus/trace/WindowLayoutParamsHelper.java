package vela.fornax.lupus.trace;

import android.view.WindowManager;

public final class WindowLayoutParamsHelper {
    private WindowLayoutParamsHelper() {
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}

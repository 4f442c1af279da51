package vela.fornax.lupus.trace;

import android.view.DisplayCutout;

public final class DisplayCutoutHelper {
    private DisplayCutoutHelper() {
    }

    public static String describe(DisplayCutout cutout) {
        return String.valueOf(cutout);
    }
}

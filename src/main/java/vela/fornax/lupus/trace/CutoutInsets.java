/*
 * Returns the top safe inset, in pixels, of the given display cutout.
 */
package vela.fornax.lupus.trace;

import android.view.DisplayCutout;

public final class CutoutInsets {

    public static int getSafeTopInset(DisplayCutout dc) {
        return dc.getSafeInsetTop();
    }
}

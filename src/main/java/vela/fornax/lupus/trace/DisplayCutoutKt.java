package vela.fornax.lupus.trace;

import android.view.DisplayCutout;

import java.util.List;

/**
 * Access to {@link android.view.DisplayCutout#getBoundingRects()}.
 */
public final class DisplayCutoutKt {
    /**
     * Returns the bounding rectangles of all display cutouts.
     *
     * @param cutout the display cutout
     * @return list of bounding rectangles for notches, punch holes, etc.
     */
    public static List getBoundingRects(DisplayCutout cutout) {
        return cutout.getBoundingRects();
    }

    /** The PIN side's name for {@link #getBoundingRects}. */
    public static List boundingRects(DisplayCutout cutout) {
        return getBoundingRects(cutout);
    }
}

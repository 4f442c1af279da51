/*
 * Returns a view's root window insets, which is null when the view is not attached to a window.
 */
package vela.fornax.lupus.trace;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static WindowInsets getRootInsets(View view) {
        WindowInsets insets;
        insets = view.getRootWindowInsets();
        return insets;
    }
}

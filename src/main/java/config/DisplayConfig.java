/*
 * Reads one boolean and three colour ints from the context's theme, falling back to false or 0
 * when an attribute does not resolve, and records the display density. All values are stored in
 * final fields.
 */
package config;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;

public final class DisplayConfig {

    /**
     * Math.round(5.1) gives 5.
     */
    public static final int DEFAULT_SPAN = (int) Math.round(5.1);

    public final boolean enabled;
    public final int primarySize;
    public final int secondarySize;
    public final int tertiarySize;
    public final float density;

    public DisplayConfig(Context context) {
        boolean enabled = MaterialAttributes.resolveBoolean(context, 2130968969, false);
        // These three fields hold colour ints returned by MaterialColors, despite their size
        // names.
        int primarySize = MaterialColors.getColor(context, 2130968968, 0);
        int secondarySize = MaterialColors.getColor(context, 2130968967, 0);
        int tertiarySize = MaterialColors.getColor(context, 2130968845, 0);
        // density is the dp-to-pixel scale factor; at 2.0, one dp equals two pixels.
        float density = context.getResources().getDisplayMetrics().density;

        this.enabled = enabled;
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
        this.tertiarySize = tertiarySize;
        this.density = density;
    }
}

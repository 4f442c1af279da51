/*
 * Restart block for animatedArrow. It stores the modifier with the size, colour, enabled flag,
 * steps, alpha and direction, and replays that call when Compose restarts its scope.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SliderLambda implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final long color;
    public final boolean enabled;
    public final int steps;
    public final float alpha;
    public final ArrowDirection direction;
    public final int changed;
    /**
     * Mask of parameters left at their defaults. It is passed on unchanged, unlike changed.
     */
    public final int defaults;

    public SliderLambda(Modifier modifier, float size, long color, boolean enabled, int steps, float alpha, ArrowDirection direction, int changed, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.enabled = enabled;
        this.steps = steps;
        this.alpha = alpha;
        this.direction = direction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // intValue unboxes the second argument first, so a null there throws before any drawing.
        // Only the changed flags get the forcing lowest bit and updateChangedFlags; defaults is
        // not adapted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AnimatedArrowKt.animatedArrow(modifier, size, color, enabled, steps, alpha, direction, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}

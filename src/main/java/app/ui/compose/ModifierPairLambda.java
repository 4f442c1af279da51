/*
 * Restart block for GradientIcon. It keeps the modifier and the icon resource id and calls
 * GradientIcon again with them when Compose restarts the scope.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifierPairLambda implements Function2 {
    public final Modifier modifier;
    public final int iconRes;
    public final int changed;

    public ModifierPairLambda(Modifier modifier, int iconRes, int changed) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Only changed gets the forcing lowest bit; the icon id is passed unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GradientIconKt.GradientIcon(modifier, iconRes, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

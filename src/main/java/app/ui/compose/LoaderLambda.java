/*
 * Restart block shared by three composables that take only a modifier: the loader, the relogin
 * overlay and the cart content. kind picks the target, and invoke calls it with the stored
 * modifier.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.cart.ComponentSet;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LoaderLambda implements Function2 {
    // Selects which composable is restarted: 0 loader, 1 relogin overlay, otherwise cart content
    public final int kind;
    public final Modifier modifier;
    public final int changed;

    /**
     * kind comes last; Loader.showLoader passes 0 for itself.
     */
    public LoaderLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        // The composer cast and the Integer check happen once before the switch, so a wrong
        // argument fails for every kind.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (kind) {
            case 0:
                {
                    // The set lowest bit forces the rerun instead of a skip.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    Loader.showLoader(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ProcessorReloginOverlayKt.ProcessorReloginOverlay(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ComponentSet.Content(modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}

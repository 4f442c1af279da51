/*
 * Restart block for the lazy dropdown menu. It stores one call's expanded flag, dismiss callback,
 * modifier, offset, popup properties, state and selection callback, and on invoke calls
 * LazyDropdownMenu again with them.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PopupLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * Offset kept as a raw long and passed through unchanged.
     */
    public final long offset;
    public final PopupProperties properties;
    /**
     * The same MutableState object is handed to each rerun, so values written to it stay visible
     * across restarts.
     */
    public final MutableState state;
    public final Function1 onSelect;
    public final int changed;

    public PopupLambda(boolean expanded, Function0 onDismiss, Modifier modifier, long offset, PopupProperties properties, MutableState state, Function1 onSelect, int changed) {
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.offset = offset;
        this.properties = properties;
        this.state = state;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The forcing lowest bit makes the rerun happen rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MutableState state = this.state;
        Function1 onSelect = this.onSelect;
        DropdownMenus.LazyDropdownMenu(expanded, onDismiss, this.modifier, offset, properties, state, onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

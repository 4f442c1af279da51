/*
 * Restart block for the exposed dropdown menu. It keeps the modifier, item list, text provider,
 * label, font weight, state flags and selection callback of one call, and replays that call when
 * Compose restarts its scope.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart block for SydaniaExposedDropdownMenu.
 */
public final class TextLabelLambda implements Function2 {
    public final Modifier modifier;
    /**
     * The same list object is handed to each rerun.
     */
    public final List items;
    public final TextProvider textProvider;
    public final String label;
    public final FontWeight fontWeight;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean isError;
    public final Function1 onSelect;
    public final int changed;
    /**
     * Mask of parameters left at their defaults, passed on unchanged.
     */
    public final int defaults;

    public TextLabelLambda(Modifier modifier, List items, TextProvider textProvider, String label, FontWeight fontWeight, boolean enabled, boolean readOnly, boolean isError, Function1 onSelect, int changed,
            int defaults) {
        this.modifier = modifier;
        this.items = items;
        this.textProvider = textProvider;
        this.label = label;
        this.fontWeight = fontWeight;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.isError = isError;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The lowest bit forces the rerun instead of a skip, and defaults does not go through
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The composer and the flags follow the nine stored arguments, with defaults last.
        DropdownDefaultsKt.SydaniaExposedDropdownMenu(modifier, items, textProvider, label, fontWeight, enabled, readOnly, isError, onSelect, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}

package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Restart block for ChipKt.kt's Chip (ChipKtKt). selected and enabled are fixed per instance, so each ended scope
 * supplies a new block with current values.
 */
public final class AnnotatedTextLambda implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString text;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    public AnnotatedTextLambda(Modifier modifier, AnnotatedString text, boolean selected, boolean enabled, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        // The last 0: no parameter is left to its default (ChipKt.kt gives modifier one).
        ChipKtKt.Chip(modifier, text, this.selected, enabled, onClick, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}

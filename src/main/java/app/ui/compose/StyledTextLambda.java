/*
 * Restart block for two gradient-text composables: kind 0 reruns the annotated variant and any
 * other kind the plain one. Both share the modifier, weight, colour, enabled flag and defaults
 * mask. text is held as a CharSequence and cast to the type each target takes.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StyledTextLambda implements Function2 {
    // Selects which composable is restarted: 0 annotated text, otherwise plain text
    public final int kind;
    public final Modifier modifier;
    /**
     * Must be an AnnotatedString for kind 0 and a String otherwise, or the cast in invoke throws
     * ClassCastException.
     */
    public final CharSequence text;
    public final FontWeight fontWeight;
    public final long color;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * kind is the last argument, after the defaults mask.
     */
    public StyledTextLambda(Modifier modifier, CharSequence text, FontWeight fontWeight, long color, boolean enabled, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.fontWeight = fontWeight;
        this.color = color;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // The lowest bit forces the rerun, and defaults is passed on as given.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GradientTextKt.AnnotatedGradientText(modifier, (AnnotatedString) text, fontWeight, color, enabled, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Same flag handling as the annotated branch; only the text cast differs.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GradientTextKt.GradientText(modifier, (String) text, fontWeight, color, enabled, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}

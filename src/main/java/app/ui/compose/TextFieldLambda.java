/*
 * Restart block for OutlinedAmountField. It stores all twenty-four arguments of one call together
 * with three changed-flag words and a defaults mask, and on invoke calls the field again with the
 * same values. Because the parameter list is long, its change flags are split over several ints,
 * and each int is prepared separately for the restart.
 */
package app.ui.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextFieldLambda implements Function2 {
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean outlined;
    public final TextStyle textStyle;
    public final FontWeight fontWeight;
    /**
     * Function2 slots for the label, placeholder and icons, handed back to the field unchanged on
     * each rerun.
     */
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final boolean isError;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    /**
     * The same interaction source object is handed to every rerun.
     */
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    /**
     * Colours kept as raw longs and passed through unchanged.
     */
    public final long textColor;
    public final long borderColor;
    public final TextFieldColors colors;
    public final boolean autoFocus;
    /**
     * Flag words for successive runs of parameters; only the first carries the lowest force bit.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * Mask of parameters left at their defaults, passed on as is and never adapted.
     */
    public final int defaults;

    public TextFieldLambda(TextFieldValue value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, boolean outlined, TextStyle textStyle, FontWeight fontWeight,
            Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Shape shape, long textColor, long borderColor, TextFieldColors colors, boolean autoFocus, int changed,
            int changed1, int changed2, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.outlined = outlined;
        this.textStyle = textStyle;
        this.fontWeight = fontWeight;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.textColor = textColor;
        this.borderColor = borderColor;
        this.colors = colors;
        this.autoFocus = autoFocus;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Casting the composer and unboxing the Integer fail fast on wrong arguments; the
        // Integer's value itself is not used.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Only the first word is or-ed with 1, the bit that forces the rerun rather than a skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The other two words go through updateChangedFlags without the forcing bit, so their
        // per-parameter flags are adapted for the restart too.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        // Arguments are passed in the stored order, followed by the composer, the three adapted
        // words and the unchanged defaults mask.
        OutlinedAmountField.OutlinedAmountField(value, onValueChange, modifier, enabled, readOnly, outlined, textStyle, fontWeight, label, placeholder, leadingIcon, trailingIcon, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, interactionSource, shape, textColor, borderColor, colors, autoFocus, composer,
                updateChangedFlags, updateChangedFlags1, updateChangedFlags2, defaults);
        return Unit.INSTANCE;
    }
}

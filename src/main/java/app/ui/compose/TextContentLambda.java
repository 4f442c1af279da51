/*
 * Restart block for three composables. Kinds 0 and 1 select the annotated and plain clickable text
 * of TextComponent, and kind 2 selects the cart item row of ComponentSet. Fields are typed Object
 * so both constructors can share them, and invoke casts each slot back to what its branch needs.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.cart.ComponentSet;
import app.model.CartItemFromCatalog;
import kotlin.Unit;

public final class TextContentLambda implements Function2 {
    // Selects which composable is restarted: 0 annotated text, 1 plain text, 2 cart item row
    public final int kind;
    /**
     * For kinds 0 and 1 these slots hold the modifier, the text and the click action. For kind 2
     * they hold leading, trailing and the cart item.
     */
    public final Object modifier;
    public final Object text;
    public final boolean enabled;
    public final long style;
    public final Object action;
    public final int changed;

    /**
     * The caller passes kind 0 with an AnnotatedString or kind 1 with a String; otherwise the text
     * cast in invoke throws.
     */
    public TextContentLambda(Modifier modifier, CharSequence text, boolean enabled, long style, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.style = style;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Fixes kind 2 and fills the slots for the cart item row.
     */
    public TextContentLambda(boolean enabled, N6.h_2 leading, N6.h_2 trailing, CartItemFromCatalog item, long style, int changed) {
        kind = 2;
        this.enabled = enabled;
        this.modifier = leading;
        this.text = trailing;
        this.action = item;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    long style = this.style;
                    Function0 action = (Function0) this.action;
                    TextComponent.AnnotatedClickableText((Modifier) modifier, (AnnotatedString) text, this.enabled, style, action, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    long style = this.style;
                    Function0 action = (Function0) this.action;
                    TextComponent.ClickableText((Modifier) modifier, (String) text, this.enabled, style, action, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Reached for kind 2 and for any value other than 0 or 1. It expects the slot types
            // set by the second constructor.
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // The row branch unboxes with intValue, so a null second argument throws here
                    // too.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ComponentSet.CartItemRow(this.enabled, (N6.h_2) modifier, (N6.h_2) text, (CartItemFromCatalog) this.action, this.style, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}

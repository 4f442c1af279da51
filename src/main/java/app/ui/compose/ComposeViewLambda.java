/*
 * Holds the arguments of one of two composables so that either can be run again as a restart
 * block: the dialog content for a breakdown segment item, or the compose view host. The
 * constructor used fixes kind, and invoke switches on kind to cast the shared object slots back to
 * the types that constructor stored.
 */
package app.ui.compose;

import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;

import app.events.BreakdownSegmentItem;
import eu.sydania.lite.common.core.CurrencyFormatter;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeViewLambda implements Function2 {
    // Selects which composable is restarted: 0 dialog content, 1 compose view host
    public final int kind;
    /**
     * Shared slots. For kind 0 they hold the item, the formatter and the modifier. For kind 1 they
     * hold the parent, the view and the content lambda.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final boolean flag;
    public final int changed;

    public ComposeViewLambda(BreakdownSegmentItem item, CurrencyFormatter formatter, Modifier modifier, boolean flag, int changed) {
        kind = 0;
        this.primary = item;
        this.secondary = formatter;
        tertiary = modifier;
        this.flag = flag;
        this.changed = changed;
    }

    public ComposeViewLambda(ViewGroup parent, ComposeView view, boolean flag, ComposableLambda content, int changed) {
        kind = 1;
        this.primary = parent;
        this.secondary = view;
        this.flag = flag;
        tertiary = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    // Casting the composer and the boxed Integer fails fast on a wrong argument
                    // type. The Integer's value is not used, because the stored changed flags are
                    // used instead.
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // Setting the lowest bit asks Compose to run the call again instead of
                    // skipping it, and updateChangedFlags adapts the stored flags for the restart.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    Modifier modifier = (Modifier) tertiary;
                    boolean flag = this.flag;
                    DialogContent.Content((BreakdownSegmentItem) primary, (CurrencyFormatter) secondary, modifier, flag, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 lands here, so the slots must have been filled by the second
            // constructor or the casts throw ClassCastException.
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ComposableLambda content = (ComposableLambda) tertiary;
                    ComposeViewHostKt.ComposeViewHost((ViewGroup) primary, (ComposeView) secondary, this.flag, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}

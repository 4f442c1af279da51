/*
 * Restart block for DiscountChips in the discount dialog. It keeps every argument of one call: the
 * formatter, the locale config, the colour, the item list, the three callbacks and the content
 * lambda. On invoke it passes them back unchanged, with flags prepared for a restart.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import eu.sydania.lite.common.core.CurrencyFormatter;
import eu.sydania.lite.common.core.LocaleConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

public final class ListContentLambda implements Function2 {
    public final CurrencyFormatter currencyFormatter;
    public final LocaleConfig localeConfig;
    /**
     * Colour carried as a raw long and handed through as is.
     */
    public final long color;
    public final List items;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function2 content;
    public final int changed;

    public ListContentLambda(CurrencyFormatter currencyFormatter, LocaleConfig localeConfig, long color, List items, Function0 onDismiss,
            Function1 onSelect, Function1 onChange, Function2 content, int changed) {
        this.currencyFormatter = currencyFormatter;
        this.localeConfig = localeConfig;
        this.color = color;
        this.items = items;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument is only cast and checked; its value is unused.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The set lowest bit makes the restarted call run instead of skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function1 onChange = this.onChange;
        Function2 content = this.content;
        DiscountDialogKt.DiscountChips(currencyFormatter, localeConfig, color, items, onDismiss, onSelect, onChange, content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

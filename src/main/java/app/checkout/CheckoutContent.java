/*
 * Compose content for the checkout screen, split by kind into an outer and an inner composable
 * function. Kind 0 wraps AppTheme around a remembered kind-1 instance for the same fragment. Any
 * other kind draws checkoutScreen using three values taken from the fragment. Both branches can
 * skip their work based on the change flags and the composer, and they emit trace events only
 * while a trace is running.
 */
package app.checkout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.home.transactions.ThemeKt;

import checkout.ui.CheckoutScreenKt;

import eu.sydania.lite.common.core.CurrencyFormatter;
import eu.sydania.lite.common.core.LocaleConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckoutContent implements Function2 {
    public final int kind;
    public final CheckoutFragment viewModel;

    public CheckoutContent(CheckoutFragment checkoutFragment, int i) {
        this.kind = i;
        this.viewModel = checkoutFragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        CheckoutFragment checkoutFragment = this.viewModel;
        Composer composer = (Composer) p0;
        int intValue = (Integer) p1;
        switch (i) {
            case 0:
                // When the low two bits of the change flags equal 2 and the composer allows
                // skipping, the whole group is skipped and no content is emitted.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16897728, intValue, -1, "eu.examplepay.app.home.screens.checkout.CheckoutFragment.onCreateView.<anonymous> (CheckoutFragment.kt:36)");
                    }
                    // The key passed to rememberComposableLambda is the same one the kind-1 branch
                    // uses for its trace event.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1325794091, true, new CheckoutContent(checkoutFragment, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1325794091, intValue, -1, "eu.examplepay.app.home.screens.checkout.CheckoutFragment.onCreateView.<anonymous>.<anonymous> (CheckoutFragment.kt:37)");
                    }
                    // The fragment's viewModelDelegate, argumentsLazy and contentLazy values are
                    // cast to ActivityHolder, CurrencyFormatter and LocaleConfig; a value of any
                    // other type throws ClassCastException.
                    CheckoutScreenKt.checkoutScreen((ActivityHolder) checkoutFragment.viewModelDelegate.getValue(), (CurrencyFormatter) checkoutFragment.argumentsLazy.getValue(), (LocaleConfig) checkoutFragment.contentLazy.getValue(), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Supplies one of two values for a CheckoutFragment, chosen by kind. Kind 0 returns the state held
 * by CalendarHolder for the fragment. Any other kind builds a LocaleConfig from a Locale made from
 * the language code of the app settings' language.
 */
package app.checkout;

import app.common.util.LanguageCodesKt;

import app.retry.CalendarHolder;

import eu.sydania.lite.common.core.LocaleConfig;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class CheckoutSupplier implements Function0 {
    public final int kind;
    public final CheckoutFragment viewModel;

    public CheckoutSupplier(CheckoutFragment checkoutFragment, int i) {
        this.kind = i;
        this.viewModel = checkoutFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CheckoutFragment checkoutFragment = this.viewModel;
        switch (i) {
            case 0:
                return CalendarHolder.get(checkoutFragment).state;
            default:
                return new LocaleConfig(new Locale(LanguageCodesKt.languageCode(CalendarHolder.get(checkoutFragment).appComponent.settings().language)));
        }
    }
}

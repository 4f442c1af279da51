/*
 * Lazily returns one settings object from the CalendarHolder obtained for a Context, chosen by a
 * fixed index.
 */
package eu.sydania.lite.common.core;

import android.content.Context;
import app.retry.CalendarHolder;
import kotlin.jvm.functions.Function0;

public final class SettingsSupplier implements Function0 {
    public final int index;
    public final Context context;

    public SettingsSupplier(Context context, int i) {
        index = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Index 0, index 6 and any unlisted value give mainSettings; 2 and 5 both give
        // paymentSettings; 1 gives terminal, 3 receipt and 4 user settings. CalendarHolder.from is
        // called on every invoke and is not cached here.
        switch (index) {
            case 0:
                return CalendarHolder.from(context).mainSettings;
            case 1:
                return CalendarHolder.from(context).terminalSettings;
            case 2:
                return CalendarHolder.from(context).paymentSettings;
            case 3:
                return CalendarHolder.from(context).receiptSettings;
            case 4:
                return CalendarHolder.from(context).userSettings;
            case 5:
                return CalendarHolder.from(context).paymentSettings;
            case 6:
                return CalendarHolder.from(context).mainSettings;
            default:
                return CalendarHolder.from(context).mainSettings;
        }
    }
}

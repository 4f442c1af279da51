/*
 * Debounces button presses. An action runs only if more than one second has passed since the last
 * accepted click; otherwise the press is logged at debug level and dropped.
 */
package eu.sydania.lite.common.core;

import android.util.Log;
import checks.AppLogger;
import kotlin.jvm.functions.Function0;
import java.util.concurrent.TimeUnit;
import kotlinx.datetime.Clock;
import kotlinx.datetime.Instant;

public final class ClickEnabler {
    public final long intervalMillis;
    /**
     * Epoch milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes.
     */
    public long lastClickMillis;

    public ClickEnabler() {
        this.intervalMillis = TimeUnit.SECONDS.toMillis(1);
    }

    public final void handleClick(String name, Function0 sessionProvider) {
        Clock.System clock = Clock.System.INSTANCE;

        Instant instant = clock.now();
        long millis = instant.toEpochMilliseconds();

        // The check is strictly greater: with last=10000, a click at 11000 (difference 1000) is
        // ignored and one at 11001 runs. Ignored clicks do not move lastClickMillis.
        long timeDifference = millis - this.lastClickMillis;
        if (timeDifference > this.intervalMillis) {
            this.lastClickMillis = millis;
            sessionProvider.invoke();
            return;
        }
        AppLogger.log(null, Log.DEBUG, "ClickEnabler: Click ignored for button=" + name + ", time difference: " + timeDifference, null);
    }
}

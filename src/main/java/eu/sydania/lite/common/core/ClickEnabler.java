package eu.sydania.lite.common.core;

import app.utils.ListUtils;
import checks.Logger2;
import kotlin.jvm.functions.Function0;
import kotlin.time.DurationUnit;
import kotlinx.datetime.Clock;
import kotlinx.datetime.Instant;

/**
 * Debounces clicks. An action runs only after the one-second interval has passed since the last
 * accepted click.
 */
public final class ClickEnabler {
    public final long intervalMillis;
    public long lastClickMillis;

    public ClickEnabler() {
        X6.a_2 companion = X6.b_2.b;
        this.intervalMillis = ListUtils.durationOf(1, DurationUnit.SECONDS);
    }

    public final void handleClick(String name, Function0 sessionProvider) {
        Clock.System clock = Clock.System.INSTANCE;

        Instant instant = clock.now();
        long millis = instant.toEpochMilliseconds();

        long timeDifference = millis - this.lastClickMillis;
        // The first click always passes because lastClickMillis starts at 0. Ignored clicks do not
        // move lastClickMillis.
        if (timeDifference > X6.b_2.e(this.intervalMillis)) {
            this.lastClickMillis = millis;
            sessionProvider.invoke();
            return;
        }
        // Log level 3 with no tag or throwable.
        Logger2.log(null, 3, "ClickEnabler: Click ignored for button=" + name + ", time difference: " + timeDifference, null);
    }
}

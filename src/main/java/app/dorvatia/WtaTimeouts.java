/*
 * Holds one shared ten-second duration in timeout, computed once when the class is initialized.
 */
package app.dorvatia;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class WtaTimeouts {
    public static final long timeout;

    static {
        Duration.Companion companion = Duration.Companion;
        timeout = DurationKt.toDuration(10, DurationUnit.SECONDS);
    }

}

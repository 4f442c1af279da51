/*
 * Shared retry timing, where delays lists five back-off steps that double from 2 to 32 seconds,
 * each wrapped in a Duration, while timeout keeps the long returned by ListUtils.toDuration for 10
 * seconds.
 */
package app.realtime;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import util.ListUtils;

import java.util.List;

public abstract class RetryDelays {
    public static final List delays = ListUtils.listOf(
            new Duration(ListUtils.toDuration(2, DurationUnit.SECONDS)),
            new Duration(ListUtils.toDuration(4, DurationUnit.SECONDS)),
            new Duration(ListUtils.toDuration(8, DurationUnit.SECONDS)),
            new Duration(ListUtils.toDuration(16, DurationUnit.SECONDS)),
            new Duration(ListUtils.toDuration(32, DurationUnit.SECONDS))
    );

    public static final long timeout = ListUtils.toDuration(10, DurationUnit.SECONDS);
}

/*
 * Holds a shared timeout constant, set once in the static initializer when the class first loads.
 */
package eu.sydania.lite.common.core;

import kotlin.time.DurationUnit;

import util.ListUtils;

public abstract class Timeouts {
    /** Encoded kotlin.time.Duration of 15 seconds. */
    public static final long DEFAULT_TIMEOUT;

    static {
        DEFAULT_TIMEOUT = ListUtils.toDuration(15, DurationUnit.SECONDS);
    }
}

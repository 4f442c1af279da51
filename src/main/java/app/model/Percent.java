/*
 * A Discount of a whole percentage: amountFor scales a base by it, and percentOf returns it
 * unchanged whatever the base.
 */
package app.model;

import kotlin.math.MathKt;

public final class Percent extends Discount {
    /**
     * There is no range check, so values above 100 or below 0 are kept as given.
     */
    public final int percent;

    public Percent(int percent) {
        this.percent = percent;
    }

    /**
     * Percent(15) on 2000 gives 15 * 2000 / 100 = 300.0, then MathKt.roundToLong.
     */
    @Override
    public final long amountFor(long j) {
        return MathKt.roundToLong((((double) this.percent) * ((double) j)) / ((double) 100));
    }

    @Override
    public final int percentOf(long j) {
        return this.percent;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two Percent values are equal when their percent matches, and hashCode is built from the
        // same field.
        return this == obj || ((obj instanceof Percent) && this.percent == ((Percent) obj).percent);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.percent);
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.b_2.s(new StringBuilder("Percent(percent="), this.percent, ")");
    }
}

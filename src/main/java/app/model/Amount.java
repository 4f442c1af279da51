/*
 * A Discount that takes off a fixed number of cents whatever the base, and can also express that
 * fixed amount as a whole percentage of a given total.
 */
package app.model;

import kotlin.math.MathKt;

public final class Amount extends Discount {
    public final long fixedAmountCents;

    public Amount(long fixedAmountCents) {
        this.fixedAmountCents = fixedAmountCents;
    }

    @Override
    public final long amountFor(long j) {
        // The base j is ignored, so the amount returned can be larger than the total it is applied
        // to.
        return this.fixedAmountCents;
    }

    /**
     * Gives the fixed amount as a percentage of j: 250 of 1000 is 25.0 before MathKt.roundToInt.
     */
    @Override
    public final int percentOf(long j) {
        // fixedAmountCents is multiplied by 100 as a long before the double division; a j of 0
        // gives a non-finite quotient.
        return MathKt.roundToInt(((double) (this.fixedAmountCents * ((long) 100))) / ((double) j));
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode both rest on fixedAmountCents alone.
        return this == obj || ((obj instanceof Amount) && this.fixedAmountCents == ((Amount) obj).fixedAmountCents);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.fixedAmountCents);
    }

    @Override
    public final String toString() {
        return "Amount(fixedAmountCents=" + this.fixedAmountCents + ")";
    }
}

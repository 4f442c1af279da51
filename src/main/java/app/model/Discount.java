/*
 * Base for discounts: amountFor gives cents off a base, and percentOf gives a percentage of it.
 */
package app.model;

public abstract class Discount {
    public abstract long amountFor(long j);

    public abstract int percentOf(long j);
}

package app.model;

/**
 * DiscountTotals mode 2 accepts only ProductLine and CustomLine subclasses; any other throws.
 */
public abstract class BillableLine {
    public abstract String key();
}

package app.model;

/**
 * DiscountTotals mode 2 accepts only CartItem and CustomItem subclasses; any other throws.
 */
public abstract class BillableLine {
    public abstract String key();
}

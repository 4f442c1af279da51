package app.model;

import android.os.Parcelable;

/**
 * The total() of every line is summed as the subtotal in the discount calculations.
 */
public abstract class CalculatedLine implements Parcelable {

    public static final ActicityInfo Companion = new ActicityInfo();

    public abstract long basePrice();

    public abstract String label();

    public abstract int quantity();

    public abstract long total();
}

package app.payment;

import android.os.Parcelable;

/**
 * Parcelable base for payment method info. The shared companion is created once when the class
 * loads.
 */
public abstract class PaymentMethodInfo implements Parcelable {
    public static final PaymentMethodInfoCompanion Companion = new PaymentMethodInfoCompanion();
}

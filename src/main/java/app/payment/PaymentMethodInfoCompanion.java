package app.payment;

/** Companion of {@link PaymentMethodInfo}; it holds no members of its own. */
public final class PaymentMethodInfoCompanion {
}

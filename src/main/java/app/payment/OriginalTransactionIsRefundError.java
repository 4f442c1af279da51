package app.payment;

import app.receipt.ErrorType;

/**
 * Singleton error type. Every instance equals every other, so the fixed hash stays consistent with
 * equals even if a second instance appears.
 */
public final class OriginalTransactionIsRefundError extends ErrorType {
    public static final OriginalTransactionIsRefundError INSTANCE = new OriginalTransactionIsRefundError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OriginalTransactionIsRefundError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -680063656;
    }

    @Override
    public final String toString() {
        return "OriginalTransactionIsRefund";
    }
}

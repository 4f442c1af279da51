package app.payment;

import app.receipt.ErrorType;

/**
 * Singleton error type. Equality is by class, so duplicates compare equal, matching the constant
 * hash.
 */
public final class AlreadyRefundedError extends ErrorType {
    public static final AlreadyRefundedError INSTANCE = new AlreadyRefundedError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlreadyRefundedError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 74924216;
    }

    @Override
    public final String toString() {
        return "AlreadyRefunded";
    }
}

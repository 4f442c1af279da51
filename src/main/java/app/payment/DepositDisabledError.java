package app.payment;

import app.receipt.ErrorType;

/**
 * Singleton error type. Any instance equals any other, and the fixed hash stays consistent with
 * that.
 */
public final class DepositDisabledError extends ErrorType {
    public static final DepositDisabledError INSTANCE = new DepositDisabledError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DepositDisabledError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -412529309;
    }

    @Override
    public final String toString() {
        return "DepositDisabled";
    }
}

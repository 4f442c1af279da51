package app.payment;

import app.receipt.ErrorType;

/**
 * Singleton error type. Equality is by class alone, and the constant hash agrees with it.
 */
public final class NetworkError extends ErrorType {
    public static final NetworkError INSTANCE = new NetworkError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1051044183;
    }

    @Override
    public final String toString() {
        return "Network";
    }
}

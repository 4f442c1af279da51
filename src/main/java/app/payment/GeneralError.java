package app.payment;

import app.receipt.ErrorType;

/**
 * Singleton error type. Equality is by class, so any instance matches INSTANCE, and the constant
 * hash agrees with that.
 */
public final class GeneralError extends ErrorType {
    public static final GeneralError INSTANCE = new GeneralError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeneralError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -872589295;
    }

    @Override
    public final String toString() {
        return "General";
    }
}

package app.payment;

import app.receipt.ErrorType;

/**
 * Singleton error type. Equality is by class only, so duplicates compare equal, and the constant
 * hash keeps that consistent.
 */
public final class ProcessorMismatchError extends ErrorType {
    public static final ProcessorMismatchError INSTANCE = new ProcessorMismatchError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessorMismatchError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1121763433;
    }

    @Override
    public final String toString() {
        return "ProcessorMismatch";
    }
}

package app.payment;

import app.receipt.ErrorType;

/**
 * Singleton error type. Any IdempotencyKeyAlreadyUsedError equals any other, so a second instance
 * still compares equal, and the fixed hash matches that.
 */
public final class IdempotencyKeyAlreadyUsedError extends ErrorType {
    public static final IdempotencyKeyAlreadyUsedError INSTANCE = new IdempotencyKeyAlreadyUsedError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IdempotencyKeyAlreadyUsedError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -204642320;
    }

    @Override
    public final String toString() {
        return "IdempotencyKeyAlreadyUsed";
    }
}

package app.payment;

import app.receipt.ErrorType;

/**
 * Singleton error type. Equality depends only on the class, so a second instance still equals
 * INSTANCE and shares its constant hash.
 */
public final class ErrorFetchingOriginalTransactionError extends ErrorType {
    public static final ErrorFetchingOriginalTransactionError INSTANCE = new ErrorFetchingOriginalTransactionError();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorFetchingOriginalTransactionError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1634650604;
    }

    @Override
    public final String toString() {
        return "ErrorFetchingOriginalTransaction";
    }
}

package app.payment;

/**
 * Three processor error codes held as a value. Equality needs all three to match.
 */
public final class ProcessorErrorCodes {
    public final int errorCode;
    public final int internalErrorCode;
    public final int internalErrorSubCode;

    public ProcessorErrorCodes(int errorCode, int internalErrorCode, int internalErrorSubCode) {
        this.errorCode = errorCode;
        this.internalErrorCode = internalErrorCode;
        this.internalErrorSubCode = internalErrorSubCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessorErrorCodes)) {
            return false;
        }
        ProcessorErrorCodes other = (ProcessorErrorCodes) o;
        int errorCode = other.errorCode;
        if (this.errorCode != errorCode) {
            return false;
        }
        // Order of the checks has no effect on the result; errorCode is compared first.
        if (internalErrorCode != other.internalErrorCode) {
            return false;
        }
        return internalErrorSubCode == other.internalErrorSubCode;
    }

    @Override
    public final int hashCode() {
        // The hash folds in errorCode, then internalErrorCode, then internalErrorSubCode. It must
        // cover the same three fields as equals.
        int result = Integer.hashCode(errorCode) * 31;
        int internalErrorCodeHash = (result + Integer.hashCode(this.internalErrorCode)) * 31;
        return Integer.hashCode(internalErrorSubCode) + internalErrorCodeHash;
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.b_2.s(new StringBuilder("ProcessorErrorCodes(errorCode=").append(errorCode)
                .append(", internalErrorCode=").append(internalErrorCode).append(", internalErrorSubCode="),
                internalErrorSubCode, ")");
    }
}

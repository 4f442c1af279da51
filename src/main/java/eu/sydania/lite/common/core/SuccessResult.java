/*
 * A fixed success state with no fields. Any two instances are equal, hashCode is always 1237 from
 * Boolean.hashCode(false), and toString is constant.
 */
package eu.sydania.lite.common.core;

public final class SuccessResult extends PaymentUiState {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof SuccessResult == false) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "Success(isProcessRestored=false)";
    }
}

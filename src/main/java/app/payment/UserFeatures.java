package app.payment;

/**
 * Feature flags of the user.
 */
public final class UserFeatures {

    /**
     * Indicates if Web-to-App mode is enabled.
     */
    public final boolean isWtaModeEnabled;

    /**
     * Indicates if Split Payment feature is enabled.
     */
    public final boolean isSplitPaymentEnabled;

    /**
     * Indicates if Online Payment feature is enabled.
     */
    public final boolean isOnlinePaymentEnabled;

    /**
     * Indicates if Protocol 17 (ECR17) feature is enabled.
     */
    public final boolean isProtocol17Enabled;

    public UserFeatures(boolean isWtaModeEnabled, boolean isSplitPaymentEnabled, boolean isOnlinePaymentEnabled, boolean isProtocol17Enabled) {
        this.isWtaModeEnabled = isWtaModeEnabled;
        this.isSplitPaymentEnabled = isSplitPaymentEnabled;
        this.isOnlinePaymentEnabled = isOnlinePaymentEnabled;
        this.isProtocol17Enabled = isProtocol17Enabled;
    }

    /**
     * Equality needs all four flags to match. A new flag must be added to equals, hashCode and
     * toString together.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserFeatures)) return false;

        UserFeatures other = (UserFeatures) o;
        return isWtaModeEnabled == other.isWtaModeEnabled
                && isSplitPaymentEnabled == other.isSplitPaymentEnabled
                && isOnlinePaymentEnabled == other.isOnlinePaymentEnabled
                && isProtocol17Enabled == other.isProtocol17Enabled;
    }

    @Override
    public final int hashCode() {
        // The flags are folded in a fixed order: WTA, split payment, online payment, then protocol
        // 17.
        int result = androidx.activity.compose.b_2.c(androidx.activity.compose.b_2.c(Boolean.hashCode(isWtaModeEnabled) * 31, 31, isSplitPaymentEnabled), 31,
                isOnlinePaymentEnabled);
        return Boolean.hashCode(isProtocol17Enabled) + result;
    }

    @Override
    public final String toString() {
        return "UserFeatures("
            + "isWtaModeEnabled=" + isWtaModeEnabled + ", "
            + "isSplitPaymentEnabled=" + isSplitPaymentEnabled + ", "
            + "isOnlinePaymentEnabled=" + isOnlinePaymentEnabled + ", "
            + "isProtocol17Enabled=" + isProtocol17Enabled
            + ")";
    }
}

/*
 * An immutable pair of two display flags with value-based equality and hashing.
 */
package app.report;

public final class CtaWarningStatus {
    public final boolean ctaEnabled;
    public final boolean showDataMightBeMissingWarning;

    public CtaWarningStatus(boolean ctaEnabled, boolean showDataMightBeMissingWarning) {
        this.ctaEnabled = ctaEnabled;
        this.showDataMightBeMissingWarning = showDataMightBeMissingWarning;
    }

    /**
     * Two instances are equal when both flags match, regardless of identity.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CtaWarningStatus)) {
            return false;
        }
        CtaWarningStatus ctaWarningStatus = (CtaWarningStatus) obj;
        if (this.ctaEnabled != ctaWarningStatus.ctaEnabled) {
            return false;
        }
        return this.showDataMightBeMissingWarning == ctaWarningStatus.showDataMightBeMissingWarning;
    }

    public final int hashCode() {
        // The hash is 31·hash(ctaEnabled) + hash(showDataMightBeMissingWarning); Boolean.hashCode
        // gives 1231 for true and 1237 for false, so (true, false) gives 31·1231 + 1237 = 39398.
        return Boolean.hashCode(this.showDataMightBeMissingWarning) + (Boolean.hashCode(this.ctaEnabled) * 31);
    }

    public final String toString() {
        return "CtaAndWarningStatus(ctaEnabled=" + this.ctaEnabled + ", showDataMightBeMissingWarning=" + this.showDataMightBeMissingWarning + ")";
    }
}

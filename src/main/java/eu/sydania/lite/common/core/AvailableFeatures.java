/*
 * Immutable value type recording which of four optional features are on, with equality, hashing
 * and text output all based on the same four flags.
 */
package eu.sydania.lite.common.core;

public final class AvailableFeatures {
    public final boolean endOfShift;
    public final boolean reports;
    public final boolean saleSettings;
    public final boolean timeZoneCheck;

    /**
     * Argument order is reports, saleSettings, endOfShift, timeZoneCheck, which differs from the
     * field declaration order; positional callers must follow the constructor, not the field list.
     */
    public AvailableFeatures(boolean reports, boolean saleSettings, boolean endOfShift, boolean timeZoneCheck) {
        this.reports = reports;
        this.saleSettings = saleSettings;
        this.endOfShift = endOfShift;
        this.timeZoneCheck = timeZoneCheck;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableFeatures)) {
            return false;
        }
        AvailableFeatures availableFeatures = (AvailableFeatures) obj;
        // Flags are compared in constructor order, and two instances are equal only when all four
        // match; e.g. (true, false, false, true) never equals (true, false, true, true).
        if (reports != availableFeatures.reports) {
            return false;
        }
        if (saleSettings != availableFeatures.saleSettings) {
            return false;
        }
        if (endOfShift != availableFeatures.endOfShift) {
            return false;
        }
        return timeZoneCheck == availableFeatures.timeZoneCheck;
    }

    @Override
    public int hashCode() {
        // Folds the flags in the same order that equals checks them, starting from reports times
        // 31, so equal instances hash alike; timeZoneCheck is added last with no further multiply.
        int hash = androidx.activity.compose.b_2.c(androidx.activity.compose.b_2.c(Boolean.hashCode(reports) * 31, 31,
                saleSettings), 31, endOfShift);
        return Boolean.hashCode(timeZoneCheck) + hash;
    }

    @Override
    public String toString() {
        return "AvailableFeatures(reports=" + reports
                + ", saleSettings=" + saleSettings
                + ", endOfShift=" + endOfShift
                + ", timeZoneCheck=" + timeZoneCheck + ")";
    }
}

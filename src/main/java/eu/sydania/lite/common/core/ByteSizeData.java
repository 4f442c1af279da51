/*
 * Immutable pair of byte counts, outgoing and incoming, compared and hashed by both values.
 */
package eu.sydania.lite.common.core;

import checks.AnalyticsUtils;

public final class ByteSizeData {
    public final long bytesIn;
    public final long bytesOut;

    /**
     * Takes outgoing first, then incoming; DataUsageTracker passes the transmit delta first and
     * the receive delta second.
     */
    public ByteSizeData(long out, long in) {
        this.bytesOut = out;
        this.bytesIn = in;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteSizeData)) {
            return false;
        }

        ByteSizeData byteSizeData = (ByteSizeData) obj;
        if (this.bytesOut != byteSizeData.bytesOut) {
            return false;
        }

        if (this.bytesIn != byteSizeData.bytesIn) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Weights bytesOut by 31 and adds bytesIn, so swapping the two values generally gives a
        // different hash.
        return Long.hashCode(bytesIn) + (31 * Long.hashCode(this.bytesOut));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ByteSizeData(bytesOut=").append(this.bytesOut)
                .append(", bytesIn=");
        // bytesIn and the closing parenthesis are handed with the builder to AnalyticsUtils, which
        // finishes the string.
        return AnalyticsUtils.appendAndBuild(this.bytesIn, ")", sb);
    }
}

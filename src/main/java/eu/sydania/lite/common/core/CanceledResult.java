/*
 * Singleton result for a canceled operation, built on NamedResult with ordinal 0.
 */
package eu.sydania.lite.common.core;

public final class CanceledResult extends NamedResult {
    public static final CanceledResult CANCELED = new CanceledResult("Canceled", 0);

    /**
     * Any CanceledResult equals any other, whatever its name or ordinal, which fits the fixed
     * hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanceledResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1337053031;
    }

    @Override
    public final String toString() {
        return "None";
    }

    public CanceledResult(String name, int ordinal) {
        super(name, ordinal);
    }
}

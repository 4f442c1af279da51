/*
 * Singleton result for a canceled PIN step: a NamedResult with ordinal 0 whose equality accepts
 * any instance of the class.
 */
package eu.sydania.lite.common.core;

public final class PinCanceledResult extends NamedResult {
    public static final PinCanceledResult PIN_CANCELED = new PinCanceledResult("Pin canceled", 0);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinCanceledResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1757982842;
    }

    /**
     * Overrides NamedResult.toString, which would not use the name for ordinal 0, with the fixed
     * text Pin.
     */
    @Override
    public final String toString() {
        return "Pin";
    }

    public PinCanceledResult(String name, int ordinal) {
        super(name, ordinal);
    }
}

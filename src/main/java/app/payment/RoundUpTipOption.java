package app.payment;

import app.util2.AppUtils;

/**
 * Singleton tip option. Every instance equals every other, and the fixed hash keeps that
 * consistent.
 */
public final class RoundUpTipOption extends AppUtils {
    public static final RoundUpTipOption INSTANCE = new RoundUpTipOption();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoundUpTipOption)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -454173068;
    }

    @Override
    public final String toString() {
        return "RoundUp";
    }
}

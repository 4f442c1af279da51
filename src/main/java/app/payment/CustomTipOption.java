package app.payment;

import app.util2.AppUtils;

/**
 * Singleton tip option. Equality is by class, and the constant hash agrees with it.
 */
public final class CustomTipOption extends AppUtils {
    public static final CustomTipOption INSTANCE = new CustomTipOption();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CustomTipOption)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1052063147;
    }

    @Override
    public final String toString() {
        return "CustomTip";
    }
}

package app.payment;

/**
 * Processing reading state. Two values are equal exactly when showCheckNetwork matches, and the
 * hash uses only that flag.
 */
public final class Processing extends ReadingBase {
    public final boolean showCheckNetwork;

    public Processing(boolean showCheckNetwork) {
        this.showCheckNetwork = showCheckNetwork;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Processing)) {
            return false;
        }
        Processing other = (Processing) o;
        return showCheckNetwork == other.showCheckNetwork;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(showCheckNetwork);
    }

    @Override
    public final String toString() {
        return androidx.activity.compose.b_2.r(new StringBuilder("Processing(showCheckNetwork="), showCheckNetwork, ")");
    }
}

package app.payment;

/**
 * Download progress state. The percentage is stored as given, with no range check, and is the only
 * field in equals and hash.
 */
public final class Downloading extends DownloadState {
    public final int percentage;

    public Downloading(int percentage) {
        this.percentage = percentage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Downloading)) {
            return false;
        }
        Downloading other = (Downloading) o;
        return percentage == other.percentage;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(percentage);
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.b_2.s(new StringBuilder("Downloading(percentage="), percentage, ")");
    }
}

/*
 * A sync state that carries a progress number and compares by value. Instances with the same
 * progress are equal, and hashCode is that int itself, so Progress(40) equals any other
 * Progress(40).
 */
package eu.sydania.lite.common.core;

public final class Progress extends SyncState {
    public final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ||
               (other instanceof Progress &&
                this.progress == ((Progress) other).progress);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(progress);
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.b_2.s(new StringBuilder("Progress(progress="), progress, ")");
    }
}

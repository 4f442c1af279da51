/*
 * Stateless singleton event labelled "RefreshedHistory": every instance equals every other by type
 * and returns one constant hash, so comparing against INSTANCE with equals is reliable.
 */
package app.events;

public final class RefreshedHistoryEvent extends android.support.v4.media.a_2 {
    public static final RefreshedHistoryEvent INSTANCE = new RefreshedHistoryEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshedHistoryEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -677118193;
    }

    @Override
    public final String toString() {
        return "RefreshedHistory";
    }
}

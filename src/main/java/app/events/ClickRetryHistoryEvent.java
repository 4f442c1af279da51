/*
 * Stateless singleton event labelled "ClickRetryHistory": every instance equals every other by
 * type and returns one fixed hash, so comparing against INSTANCE with equals is reliable.
 */
package app.events;

public final class ClickRetryHistoryEvent extends android.support.v4.media.a_2 {
    public static final ClickRetryHistoryEvent INSTANCE = new ClickRetryHistoryEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickRetryHistoryEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1521389441;
    }

    @Override
    public final String toString() {
        return "ClickRetryHistory";
    }
}

/*
 * Stateless singleton event labelled "ClickHistory": every instance equals every other by type and
 * returns one constant hash, so comparing against INSTANCE with equals is reliable.
 */
package app.events;

public final class ClickHistoryEvent extends android.support.v4.media.a_2 {
    public static final ClickHistoryEvent INSTANCE = new ClickHistoryEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickHistoryEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1757201151;
    }

    @Override
    public final String toString() {
        return "ClickHistory";
    }
}

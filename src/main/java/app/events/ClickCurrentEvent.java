/*
 * Stateless singleton event labelled "ClickCurrent": every instance equals every other by type and
 * returns one constant hash, so comparing against INSTANCE with equals is reliable.
 */
package app.events;

public final class ClickCurrentEvent extends android.support.v4.media.a_2 {
    public static final ClickCurrentEvent INSTANCE = new ClickCurrentEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickCurrentEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1557195290;
    }

    @Override
    public final String toString() {
        return "ClickCurrent";
    }
}

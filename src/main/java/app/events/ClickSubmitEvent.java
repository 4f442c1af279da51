/*
 * Stateless singleton event labelled "ClickSubmit": every instance equals every other by type and
 * returns one constant hash, so comparing against INSTANCE with equals is reliable.
 */
package app.events;

public final class ClickSubmitEvent extends android.support.v4.media.a_2 {
    public static final ClickSubmitEvent INSTANCE = new ClickSubmitEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickSubmitEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 268805643;
    }

    @Override
    public final String toString() {
        return "ClickSubmit";
    }
}

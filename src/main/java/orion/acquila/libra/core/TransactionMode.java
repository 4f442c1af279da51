package orion.acquila.libra.core;

/**
 * How a transaction hands its card events on: to the first or to the second registered listener.
 * A session's tap configuration names the mode.
 */
public enum TransactionMode {
    LISTENER_PRIMARY,
    LISTENER_SECONDARY;

    /** The mode that the configuration names, or null when it names none. */
    public static TransactionMode from(String config) {
        for (TransactionMode mode : values()) {
            if (mode.name().equals(config)) {
                return mode;
            }
        }
        return null;
    }
}

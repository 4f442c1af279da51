package orion.acquila.libra.core;

/** Reads the log level that the host's device config sends (a number, the mask of ResultBus's levels). */
public final class LogLevelParser {
    private LogLevelParser() {
    }

    public static int parse(String level) {
        try {
            return Integer.parseInt(level.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package orion.acquila.libra.core;

/** The state that an internal step ends in (ErrorListener.onResult). */
public enum ResultState {
    INITIALIZED, REGISTERED, ACTIVATED, CONFIGURED, RESTORED, UPDATE_REQUIRED, SKIPPED, DONE, NO_DATA, TIMEOUT,
    SUCCESS, RESET, REFRESH, START_SESSION, SEND_REQUEST
}

package orion.acquila.libra.core;

/** How ZipWriter recovers from a host error; IDLE and RUNNING clear the last recovery so it may run again. */
public enum Outcome {
    IDLE,
    RUNNING,
    REPORT_FAILURE,
    FETCH_CONFIG,
    LOAD_CERTIFICATES,
    ATTACH_CALLBACK,
    SYNC_DEVICE_INFO,
    SYNC_EVENT,
    STATUS
}

package orion.acquila.libra.core;

/** Where HostManager stands in the check-POS sequence: after the host's config the certificates are checked, then the custom UI is loaded. */
public enum HostState {
    IDLE,
    VERIFY_CERTIFICATES,
    LOAD_CERTIFICATES,
    COMPLETE
}
